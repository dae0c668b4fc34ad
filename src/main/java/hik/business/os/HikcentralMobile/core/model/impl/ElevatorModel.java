/*
 * Paged elevators of one area, queried with the elevator type alone and no keyword, through
 * LogicalResourceModel.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;

/**
 * The elevators of an area.
 */
public class ElevatorModel extends LogicalResourceModel<OSACElevatorEntity> {

    public ElevatorModel(OSBAreaEntity area) {
        super(area, new int[]{OSBLogicalResourceType.ELEVATOR}, null);
    }
}
