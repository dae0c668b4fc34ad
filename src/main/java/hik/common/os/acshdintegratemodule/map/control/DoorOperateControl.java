/*
 * Drives the door-operation dialog for the door stored under detail_data. initData picks, from the
 * door's device type, which of the in and out operation views are visible. Each operation call
 * sends a DoorOperationRequest off the UI thread through InteractionExecutor. The request reports
 * back to onAccessControlFinish on this control, which navigates back.
 */
package hik.common.os.acshdintegratemodule.map.control;

import android.os.AsyncTask;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.business.interaction.DoorOperationRequest;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acshdintegratemodule.map.contract.DoorOperateContract;
import hik.common.os.xcfoundation.XCError;

/**
 * 门禁操作control
 */
public class DoorOperateControl extends BasePresenter implements DoorOperationRequest.Callback, DoorOperateContract.IControl {

    private PageNavigator mRouter;

    private DoorOperateContract.IView mViewModule;

    private OSACDoorEntity mDoor;

    /**
     * @param router       路由
     * @param viewContract viewContract
     */
    public DoorOperateControl(PageNavigator router, DoorOperateContract.IView viewContract) {
        mRouter = router;
        mViewModule = viewContract;

        mViewModule.setControl(this);

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The entry is expected to be a door, as DoorDetailControl stores before opening this
        // dialog.
        mDoor = (OSACDoorEntity) SessionStore.getInstance().get("detail_data");

        boolean showDoorIn;
        boolean showDoorOut;

        // 根据设备类型决定显示的进门/出门操作
        int deviceType = mDoor.getDeviceType();
        // Device type 1 shows both directions, type 2 shows neither, and every other value shows
        // only the door-in view.
        switch (deviceType) {
            case 1: {
                showDoorIn = true;
                showDoorOut = true;
                break;
            }
            case 2: {
                showDoorIn = false;
                showDoorOut = false;
                break;
            }
            default:
                showDoorIn = true;
                showDoorOut = false;
                break;
        }

        mViewModule.showOrHideDoorInView(showDoorIn);
        mViewModule.showOrHideDoorOutView(showDoorOut);
    }

    @Override
    public void operateDoorIn(DOOR_OPERATION operation) {
        // The door entity is viewed through the Door interface for the operable check; a door that
        // is not operable ignores the request without telling the view.
        if (!((Door) mDoor).isOperable()) {
            return;
        }
        // This control is passed as the callback, and the direction value is the only difference
        // from operateDoorOut.
        DoorOperationRequest request = new DoorOperationRequest(mDoor, operation, DOOR_DIRECTION_TYPE.DOOR_IN.getValue(), this);
        InteractionExecutor task = new InteractionExecutor(request);
        // Running on the shared thread-pool executor lets the request run in parallel with other
        // AsyncTasks instead of queuing on the serial default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void operateDoorOut(DOOR_OPERATION operation) {
        if (!((Door) mDoor).isOperable()) {
            return;
        }
        DoorOperationRequest request = new DoorOperationRequest(mDoor, operation, DOOR_DIRECTION_TYPE.DOOR_OUT.getValue(), this);
        InteractionExecutor task = new InteractionExecutor(request);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onAccessControlFinish(XCError error) {
        // 无论成功或失败均返回上一页
        mRouter.goBack();
    }


}
