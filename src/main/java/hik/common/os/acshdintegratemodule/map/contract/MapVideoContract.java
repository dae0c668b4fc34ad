/*
 * Pairs the map's video list view, which adds, moves and removes Camera items and follows the
 * activity's resume, stop and destroy, with a control that opens live view and confirms a
 * replacement.
 */
package hik.common.os.acshdintegratemodule.map.contract;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;

public interface MapVideoContract {
    interface IControl {
        void goLiveView(AlarmResource resource);

        void replaceConfirm();
    }

    interface IView extends MvpView {
        void setControl(IControl control);

        void addItem(Camera cameraEntity);

        void moveItem(Camera cameraEntity);

        void removeItem(Camera cameraEntity);

        void showReplaceDialog();

        void showOrHide();

        void onDestroy();

        void showOrHide(boolean show);

        void onStop();

        void onResume();
    }
}
