/*
 * Pairs the UVSS detail view, which shows an IUIHotSpot and exposes a View for video, with a
 * control that opens alarm history or adds it to the play list.
 */
package hik.common.os.acshdintegratemodule.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

public interface UVSSDetailContract {
    interface IView extends MvpView {
        void updateUVSSDetail(IUIHotSpot uvssDetail);

        void setControl(IControl control);

        View getVideoView();
    }

    interface IControl {
        void goAlarmHistory();

        void addToPlayList();
    }
}
