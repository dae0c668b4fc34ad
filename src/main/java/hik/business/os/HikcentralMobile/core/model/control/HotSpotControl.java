/*
 * Exposes a map hot spot's logical resource under the two getters the detail panels call. Both
 * return the same object from getLogicalResource, so the two names never disagree.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;

/**
 * A hot spot of an e-map: the logical resource it stands for, as the detail panels read it.
 */
public class HotSpotControl extends OSMMapHotSpotEntity implements IUIHotSpot {

    @Override
    public IOSBLogicalResourceEntity getInfo() {
        return getLogicalResource();
    }

    @Override
    public IOSBLogicalResourceEntity getResource() {
        return getLogicalResource();
    }
}
