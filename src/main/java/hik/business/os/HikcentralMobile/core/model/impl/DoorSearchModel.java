/*
 * Keyword door search from a root area. Passing a null keyword would make it a plain door listing
 * instead.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;

/**
 * The doors under an area whose name holds a keyword.
 */
public class DoorSearchModel extends LogicalResourceModel<OSACDoorEntity> {

    public DoorSearchModel(OSBAreaEntity rootArea, String keyword) {
        super(rootArea, new int[]{OSBLogicalResourceType.DOOR}, keyword);
    }
}
