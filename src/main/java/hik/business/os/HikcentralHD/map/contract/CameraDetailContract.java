/*
 * Pairs the camera detail view and control: the view shows a hot spot and supplies a View for
 * embedded video, and the control adds to the play list or opens alarm history.
 */
package hik.business.os.HikcentralHD.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

public interface CameraDetailContract {

    interface IView extends IBaseView<IControl> {
        void updateCameraDetail(IUIHotSpot hotSpotEntity);

        View getVideoView();
    }
    interface IControl extends IBaseControl {
        void addToPlayList();

        void goAlarmHistory();
    }
}
