/*
 * Contract for the UVSS detail dialog, shaped like the camera one: the view shows a hot spot and
 * supplies a video View, and the control adds to the play list or opens alarm history.
 */
package hik.business.os.HikcentralHD.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

public interface UVSSDetailContract {

    interface IView extends IBaseView<IControl> {
        void updateUVSSDetail(IUIHotSpot hotZoneEntity);

        View getVideoView();
    }
    interface IControl extends IBaseControl {
        void addToPlayList();

        void goAlarmHistory();
    }
}
