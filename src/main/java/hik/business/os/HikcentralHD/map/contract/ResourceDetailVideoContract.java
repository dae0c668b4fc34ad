/*
 * Contract for the embedded video pane in resource detail dialogs: the view renders into a
 * SurfaceView, moves between loading, success, failed and stop states, and shows captures as
 * Bitmaps, while the control starts and refreshes playback.
 */
package hik.business.os.HikcentralHD.map.contract;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;

public interface ResourceDetailVideoContract {

    interface IView extends IBaseView<IControl> {
        void setFailedState(String message);

        void setStopState();

        void showLoadingView();

        void setSuccessState();

        SurfaceView getSurfaceView();

        void showOrHide(boolean show);

        void dismissLoadingView();

        void showPlayImageView(boolean show);

        void updateCapture(Bitmap bitmap);
    }
    interface IControl extends IBaseControl {
        void startPlay();

        void onRefresh();
    }
}
