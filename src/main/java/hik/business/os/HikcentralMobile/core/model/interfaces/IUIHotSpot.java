/*
 * A hot spot on an e-map with a name and a remark, giving the logical resource placed there as the
 * SDK's IOSBLogicalResourceEntity through three getters.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

/**
 * A hot spot of an e-map: a logical resource placed on the map.
 */
public interface IUIHotSpot {

    String getName();

    String getRemark();

    /** The resource as a detail panel reads it (Door, AlarmInput, Camera ...). */
    IOSBLogicalResourceEntity getInfo();

    IOSBLogicalResourceEntity getResource();

    IOSBLogicalResourceEntity getLogicalResource();
}
