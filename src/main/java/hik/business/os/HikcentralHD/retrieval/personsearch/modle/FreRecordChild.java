/*
 * Expandable group over camera groups; its protected constructor passes null to ExpandableGroup,
 * so only this package or subclasses can create one.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.modle;

import hik.business.os.HikcentralHD.widget.expandablerecyclerview.models.ExpandableGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.ICameraGroup;

public class FreRecordChild extends ExpandableGroup<ICameraGroup> {

    protected FreRecordChild() {
        super(null);
    }

}
