/*
 * Keyword camera search from a root area. A null keyword would turn this into a plain camera
 * listing with isSearch false.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

/**
 * The cameras under an area whose name holds a keyword.
 */
public class CameraSearchModel extends LogicalResourceModel<OSVCameraEntity> {

    public CameraSearchModel(OSBAreaEntity rootArea, String keyword) {
        super(rootArea, new int[]{OSBLogicalResourceType.CAMERA}, keyword);
    }
}
