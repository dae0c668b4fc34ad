/*
 * Video part of a resource detail: the control starts or refreshes playback, and the view shows
 * loading, success, failed or stopped state on a SurfaceView, shows a captured Bitmap and can be
 * shown or hidden.
 */
package hik.common.os.acshdintegratemodule.map.contract;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.base.MvpView;

public interface ResourceDetailVideoContract {
    interface IControl {
        void onRefresh();

        void startPlay();
    }

    interface IView extends MvpView {
        void setControl(IControl control);

        void showLoadingView();

        void dismissLoadingView();

        SurfaceView getSurfaceView();

        void setFailedState(String message);

        void setSuccessState();

        void setStopState();

        void showOrHide(boolean visible);

        void updateCapture(Bitmap bitmap);
    }
}
