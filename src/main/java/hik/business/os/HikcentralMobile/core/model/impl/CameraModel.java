/*
 * Paged cameras of one area: LogicalResourceModel queried with the camera type alone and a null
 * keyword, so isSearch is false.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

/**
 * The cameras of an area.
 */
public class CameraModel extends LogicalResourceModel<OSVCameraEntity> {

    public CameraModel(OSBAreaEntity area) {
        super(area, new int[]{OSBLogicalResourceType.CAMERA}, null);
    }
}
