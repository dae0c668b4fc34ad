/*
 * Drives the door operate dialog. It reads a door entity from the session store under detail_data
 * and shows or hides the in and out controls by the door's device type. It sends the chosen
 * DOOR_OPERATION as a DoorOperationRequest on the AsyncTask thread pool. Each finished request
 * closes the dialog through the navigator.
 */
package hik.business.os.HikcentralHD.map.control;

import android.os.AsyncTask;

import hik.business.os.HikcentralHD.map.contract.DoorOperateContract;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.business.interaction.DoorOperationRequest;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.xcfoundation.XCError;

public class DoorOperateControl extends BasePresenter implements DoorOperateContract.IControl, DoorOperationRequest.Listener {

    private DoorOperateContract.IView mViewModule;
    private PageNavigator mRouter;
    private OSACDoorEntity mDoor;

    public DoorOperateControl(PageNavigator fragment, DoorOperateContract.IView viewModule) {
        mRouter = fragment;
        mViewModule = viewModule;
        mViewModule.setPresenter(this);
        initData();
    }

    private void initData() {
        // The store must hold an OSACDoorEntity under this key, as
        // DoorDetailControl.showDoorControlView puts there before opening this dialog.
        mDoor = (OSACDoorEntity) SessionStore.getInstance().get("detail_data");
        // Device type 1 shows both the in and out views, 2 hides both, and any other value shows
        // only the in view.
        switch (mDoor.getDeviceType()) {
            case 1:
                mViewModule.showOrHideDoorInView(true);
                mViewModule.showOrHideDoorOutView(true);
                break;
            case 2:
                mViewModule.showOrHideDoorInView(false);
                mViewModule.showOrHideDoorOutView(false);
                break;
            default:
                mViewModule.showOrHideDoorInView(true);
                mViewModule.showOrHideDoorOutView(false);
                break;
        }
    }


    @Override
    public void onAccessControlFinish(XCError error) {
        mRouter.goBack();
    }

    @Override
    public void operateDoorIn(DOOR_OPERATION action) {
        // If the door is not operable, the call returns without sending anything and without
        // feedback.
        if (!((Door) mDoor).isOperable()) {
            return;
        }
        // Direction 0 is passed for the in side; operateDoorOut differs only in passing DOOR_OUT's
        // value. This control is the listener that receives onAccessControlFinish.
        DoorOperationRequest task = new DoorOperationRequest(mDoor, action, 0, this);
        new InteractionExecutor(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void operateDoorOut(DOOR_OPERATION action) {
        if (!((Door) mDoor).isOperable()) {
            return;
        }
        DoorOperationRequest task = new DoorOperationRequest(mDoor, action, DOOR_DIRECTION_TYPE.DOOR_OUT.getValue(), this);
        new InteractionExecutor(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
