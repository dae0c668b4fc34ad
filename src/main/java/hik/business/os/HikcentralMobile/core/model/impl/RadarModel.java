/*
 * Lists an area's radars by passing the parent logical-resource model the area and a type filter
 * whose one entry is the radar type.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;

/**
 * The radars of an area.
 */
public class RadarModel extends LogicalResourceModel<OSADRadarEntity> {

    public RadarModel(OSBAreaEntity area) {
        super(area, new int[]{OSBLogicalResourceType.RADAR}, null);
    }
}
