/*
 * Contract for one play list cell: the view switches among loading, success, failed and stop
 * states, and gets its control through setControl instead of IBaseView.
 */
package hik.business.os.HikcentralHD.map.contract;

import android.view.SurfaceView;

public interface MapVideoItemContract {

    interface IView {
        void setFailedState(String message);

        void setStopState();

        void showLoadingView();

        void setSuccessState();

        void dismissLoadingView();

        SurfaceView getSurfaceView();

        void setControl(IControl control);
    }
    interface IControl {
        void onRefresh();
    }
}
