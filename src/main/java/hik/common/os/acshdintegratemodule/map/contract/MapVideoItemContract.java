/*
 * One video tile: the view shows loading, success, failure or stop state around a SurfaceView, and
 * the control handles refresh.
 */
package hik.common.os.acshdintegratemodule.map.contract;

import android.view.SurfaceView;

public interface MapVideoItemContract {
    interface IControl {
        void onRefresh();
    }

    interface IView {
        void setControl(IControl control);

        void showLoadingView();

        void dismissLoadingView();

        SurfaceView getSurfaceView();

        void setFailedState(String message);

        void setSuccessState();

        void setStopState();
    }
}
