package hik.common.os.acshdintegratemodule.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceDetail;

/**
 * View and control pair for the camera detail panel.
 */
public interface CameraDetailContract {

    interface IView extends IBaseView {
        void updateCameraDetail(ResourceDetail cameraDetail);

        void setControl(IControl control);

        /**
         * Container where the panel's live video is shown.
         */
        View getVideoView();
    }

    interface IControl {
        void goAlarmHistory();

        void addToPlayList();
    }
}
