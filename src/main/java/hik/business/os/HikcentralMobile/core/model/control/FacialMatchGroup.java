/*
 * Adds a selection flag to a face group so pickers can mark it. The flag is plain, unsynchronized
 * state kept only in this object.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.IFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;

/**
 * A face group with the selection flag of the group pickers.
 */
public class FacialMatchGroup extends OSVFacialMatchGroup implements IFacialMatchGroup {

    private boolean mSelected;

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
