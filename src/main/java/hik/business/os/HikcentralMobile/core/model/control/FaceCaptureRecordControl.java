/*
 * Adapts a face capture record so that its camera comes back as the app's Camera type.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.FaceRecord;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;

/**
 * A face capture record.
 */
public class FaceCaptureRecordControl extends OSPFaceCaptureRecordEntity implements FaceRecord {

    @Override
    public Camera getCamera() {
        // Null when no camera is linked or when it is of another type.
        OSVCameraEntity camera = super.getCamera();
        return camera instanceof Camera ? (Camera) camera : null;
    }
}
