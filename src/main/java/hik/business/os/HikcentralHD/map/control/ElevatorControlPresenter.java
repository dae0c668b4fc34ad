/*
 * Sends floor operations for one elevator and keeps its floor list in the view current. The
 * constructor subscribes to the shared message stream, and in live view play mode each
 * state-change message for this elevator refreshes the floors. After a floor action succeeds, a
 * two-second timer starts. When it runs out, the presenter asks for the state itself with a
 * DoorStateTask; that reply cancels the timer and, on success, refreshes the floors. onDestroy
 * cancels the timer, nulls it to mark the presenter finished, and disposes the subscription.
 */
package hik.business.os.HikcentralHD.map.control;

import android.os.CountDownTimer;

import hik.business.os.HikcentralHD.map.contract.ElevatorControlContract;
import hik.business.os.HikcentralHD.video.business.VideoBusiness;
import hik.business.os.HikcentralHD.video.control.ControlStateGuard;
import hik.business.os.HikcentralMobile.core.business.interaction.DoorStateTask;
import hik.business.os.HikcentralMobile.core.business.interaction.FloorActionTask;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIFloor;
import hik.business.os.HikcentralMobile.core.model.interfaces.Elevator;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.acsbusiness.domain.OSACLogicalResourceStateChangeMsgEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ElevatorControlPresenter implements ElevatorControlContract.IControl, FloorActionTask.Listener, DoorStateTask.Listener {

    private ElevatorControlContract.IView mView;
    private OSACElevatorEntity mElevatorEntity;

    /**
     * 2000 ms in total with a tick every 1000 ms. onTick logs millis / 1000, the remaining whole
     * seconds, and onFinish fires once the two seconds are up.
     */
    private CountDownTimer mWaitTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(final long millis) {
            Logger.debug("DoorActionControl", "接收门状态消息剩余等待时间" + millis / 1000 + "s");
        }

        @Override
        public void onFinish() {
            Logger.debug("DoorActionControl", "接收门状态超时");
            // The message path never cancels this timer, so this request runs two seconds after
            // each successful action whether or not a state message came in.
            requestDoorState();
        }
    };
    private Disposable mDisposable;

    public ElevatorControlPresenter(ElevatorControlContract.IView elevatorControlViewModule, Elevator elevatorResource) {
        this.mView = elevatorControlViewModule;
        mElevatorEntity = (OSACElevatorEntity) elevatorResource;
        addObserver();
    }

    private void addObserver() {
        // The null check keeps a repeated call from adding a second subscription.
        if (mDisposable == null) {
            mDisposable = VideoBusiness.getInstance().getMessageObservable().subscribe(new Consumer<IOSBMessageEntity>() {
                @Override
                public void accept(IOSBMessageEntity message) {
                    if (ControlStateGuard.getPlayMode() != PLAY_MODE.PLAY_MODE_LIVEVIEW) {
                        return;
                    }
                    // Only a state change of this presenter's elevator refreshes the view.
                    if (message instanceof OSACLogicalResourceStateChangeMsgEntity && message.getLogicalResource() instanceof OSACElevatorEntity
                            && mElevatorEntity.equals(message.getLogicalResource())) {
                        // The floor list is read back from the stored entity, which the equals
                        // check matched to the message's resource.
                        mView.updateData(((Elevator) mElevatorEntity).getFloorList());
                    }
                }
            });
        }
    }

    private void deleteObserver() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void requestDoorState() {
        DoorStateTask task = new DoorStateTask(mElevatorEntity, this);
        // The reply comes back in onLogicResourceRequestFinished, because this presenter is passed
        // as the listener.
        new InteractionExecutor(task).start();
    }

    @Override
    public void floorAction(IUIFloor floor, DOOR_OPERATION action) {
        // The floor must be an OSACFloorEntity for this cast. The result arrives in
        // onAccessControlFinish.
        FloorActionTask task = new FloorActionTask((OSACFloorEntity) floor, action, this);
        new InteractionExecutor(task).start();
    }

    @Override
    public void onAccessControlFinish(XCError error) {
        // Only a successful action starts the wait; a failed one leaves the view and timer alone.
        if (XCResultChecker.isErrorCode(error, XCResultChecker.CODE_SUCCESS)) {
            mWaitTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        if (mWaitTimer != null) {
            mWaitTimer.cancel();
        }
        // Nulling the timer tells onLogicResourceRequestFinished that the presenter is destroyed.
        mWaitTimer = null;
        // Disposing stops message-driven view updates after destroy.
        deleteObserver();
    }

    @Override
    public void onLogicResourceRequestFinished(XCError error) {
        // A state reply ends the wait whether or not it succeeded; one arriving after destroy is dropped.
        if (mWaitTimer == null) {
            return;
        }
        mWaitTimer.cancel();
        if (XCResultChecker.isErrorCode(error, XCResultChecker.CODE_SUCCESS)) {
            mView.updateData(((Elevator) mElevatorEntity).getFloorList());
        }
    }
}
