/*
 * Paged doors of one area, asked of the SDK with the door type only and a null keyword, so
 * isSearch is false.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;

/**
 * The doors of an area.
 */
public class DoorModel extends LogicalResourceModel<OSACDoorEntity> {

    public DoorModel(OSBAreaEntity area) {
        super(area, new int[]{OSBLogicalResourceType.DOOR}, null);
    }
}
