/*
 * Exposes the camera condition of picture search: the cameras to search, plus a call to redraw the
 * condition after it changes.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.contract.facepicture;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;

/**
 * 以图搜的摄像机条件
 */
public interface CameraContract {

    interface CameraPresenter {
        /**
         * @return 选中的摄像机；未选时为全部摄像机
         */
        ArrayList<OSVCameraEntity> getSelectedCameras();

        /**
         * 刷新摄像机条件的显示
         */
        void refresh();
    }
}
