/*
 * Contract for the elevator detail dialog. The view exposes its hosting fragment, hot spot and two
 * video Views for the presenter to read, and the presenter receives resume, stop and destroy
 * lifecycle calls.
 */
package hik.business.os.HikcentralHD.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

public interface ElevatorDetailContract {
    interface IView {

        BaseDialogFragment getBaseDialogFragment();

        IUIHotSpot getIUIHotSpot();

        View getFirstVideoView();

        View getSecondVideoView();

    }

    interface IPresenter extends IBaseControl {

        void addToPlayList();

        void onDestroy();

        void onResume();

        void goElevatorRecords();

        void onStop();

    }
}
