/*
 * Shows an e-map label's text through ILabel by handing back the SDK entity's describe field as
 * its content.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.ILabel;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;

/**
 * A text label on an e-map.
 */
public class LabelControl extends OSMMapLabelEntity implements ILabel {

    @Override
    public String getContent() {
        return getDescribe();
    }
}
