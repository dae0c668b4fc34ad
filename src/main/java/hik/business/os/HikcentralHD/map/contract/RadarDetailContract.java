/*
 * Contract for the radar detail dialog. The view exposes its fragment, hot spot and video View and
 * can close itself. The presenter controls the radar, switches the linked camera and receives
 * resume, stop and destroy calls.
 */
package hik.business.os.HikcentralHD.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

public interface RadarDetailContract {
    interface IView {

        View getVideoView();

        IUIHotSpot getIUIHotSpot();

        BaseDialogFragment getBaseDialogFragment();

        /**
         * Takes two independent flags, so the view must handle every combination of open and
         * controlling.
         */
        void updateRadarState(boolean isOpened, boolean isControlling);

        void goBack();
    }

    interface IPresenter extends IBaseControl {

        void goAlarmHistory();

        void addToPlayList();

        void radarControl();

        void setRadarStatus();

        void onResume();

        void changeCamera(OSVCameraEntity cameraEntity);

        void onDestroy();

        void onStop();

    }
}
