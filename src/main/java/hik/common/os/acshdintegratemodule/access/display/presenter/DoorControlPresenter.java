/*
 * Sends door operations for one entity in a chosen direction and reports failures to the view. The
 * constructor registers the presenter with its view. setEntity must be called before operateDoorIn
 * or operateDoorOut, which build a DoorOperationRequest with the DOOR_IN or DOOR_OUT value and run
 * it on the AsyncTask thread pool with this presenter as callback.
 */
package hik.common.os.acshdintegratemodule.access.display.presenter;

import android.os.AsyncTask;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.DoorOperationRequest;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acshdintegratemodule.map.contract.DoorOperateContract;
import hik.common.os.xcfoundation.XCError;

public class DoorControlPresenter extends BasePresenter implements DoorOperationRequest.AccessControlCallback, DoorOperateContract.IControl {
    private DoorOperateContract.IView view;
    private OSACDoorEntity entity;
    public DoorControlPresenter(DoorOperateContract.IView view) {
        this.view=view;
        this.view.setControl(this);
        init();
    }

    private void init() {

    }

    public void setEntity(AlarmResource entity){
        this.entity=(OSACDoorEntity) entity;
    }

    @Override
    public void onAccessControlFinish(XCError error) {
        // Only failures reach the view: the error is handled, and the view is told loading failed
        // for the entity. A success needs no action here.
        if (!XCResultChecker.hasCode(error,XCResultChecker.CODE_SUCCESS)){
            handleError(error);
            view.LoadFailedFinish((AlarmResource) entity);
        }
    }

    @Override
    public void operateDoorIn(DOOR_OPERATION type) {
        DoorOperationRequest request=new DoorOperationRequest(entity,type,DOOR_DIRECTION_TYPE.DOOR_IN.getValue(),this);
        InteractionExecutor openEntranceTask=new InteractionExecutor(request);
        openEntranceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void operateDoorOut(DOOR_OPERATION type) {
        DoorOperationRequest request=new DoorOperationRequest(entity,type,DOOR_DIRECTION_TYPE.DOOR_OUT.getValue(),this);
        InteractionExecutor openEntranceTask=new InteractionExecutor(request);
        openEntranceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
