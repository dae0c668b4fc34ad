/*
 * Lists the logical resources of an area that are of the car check unit type, through
 * LogicalResourceModel with that one type as the whole filter.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;

/**
 * The under-vehicle surveillance units of an area.
 */
public class UvssModel extends LogicalResourceModel<OSUCarCheckUnitEntity> {

    public UvssModel(OSBAreaEntity area) {
        super(area, new int[]{OSBLogicalResourceType.CARCHECKUNIT}, null);
    }
}
