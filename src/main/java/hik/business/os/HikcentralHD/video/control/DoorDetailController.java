/*
 * Drives the door panel. setDoor fills the name and status from a door entity, and each of the
 * four buttons sends a door operation request with this controller as callback. The result either
 * redraws the status or shows the error as a toast. The door field is the shared state: while it
 * is null, before setDoor or after release, clicks and late results do nothing.
 */
package hik.business.os.HikcentralHD.video.control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.business.interaction.DoorOperationRequest;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSearchMessage;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * 预览界面右侧的门面板：门名称、门状态，开门、关门、常开、常闭。
 */
public class DoorDetailController implements View.OnClickListener, DoorOperationRequest.AccessControlCallback {
    private final Context context;
    private final TextView nameText;
    private final TextView statusText;
    private OSACDoorEntity door;

    public DoorDetailController(Context context, View rootView) {
        this.context = context;
        // The four operation buttons share this listener and are told apart by id in onClick.
        nameText = rootView.findViewById(R.id.video_door_name_text);
        statusText = rootView.findViewById(R.id.video_door_status_text);
        rootView.findViewById(R.id.video_door_open).setOnClickListener(this);
        rootView.findViewById(R.id.video_door_close).setOnClickListener(this);
        rootView.findViewById(R.id.video_door_keep_open).setOnClickListener(this);
        rootView.findViewById(R.id.video_door_keep_closed).setOnClickListener(this);
    }

    /** The door must be a door entity; any other message leaves the panel empty. */
    public void setDoor(AccessSearchMessage message) {
        // A non-door message clears the door, so the buttons stop acting, but the texts shown for
        // the earlier door stay as they were.
        door = message instanceof OSACDoorEntity ? (OSACDoorEntity) message : null;
        if (door != null) {
            nameText.setText(door.getName());
            showStatus();
        }
    }

    private void showStatus() {
        // Lock status 0 is closed (locked).
        statusText.setText(door.getDoorLockStatus() == 0 ? R.string.os_hcm_Closed : R.string.os_hcm_Open);
    }

    public void release() {
        door = null;
    }

    @Override
    public void onClick(View v) {
        // Without a door no request is sent.
        if (door == null) {
            return;
        }
        DOOR_OPERATION operation;
        int id = v.getId();
        if (id == R.id.video_door_open) {
            operation = DOOR_OPERATION.OPEN;
        } else if (id == R.id.video_door_close) {
            operation = DOOR_OPERATION.CLOSE;
        } else if (id == R.id.video_door_keep_open) {
            operation = DOOR_OPERATION.KEEP_OPEN;
        } else {
            operation = DOOR_OPERATION.KEEP_CLOSED;
        }
        // The 0 and this callback go to the request as given; onAccessControlFinish receives the
        // outcome.
        new InteractionExecutor(new DoorOperationRequest(door, operation, 0, this)).start();
    }

    @Override
    public void onAccessControlFinish(XCError error) {
        // A result that arrives after release, or after a non-door message, is dropped.
        if (door == null) {
            return;
        }
        if (XCResultChecker.isSuccess(error)) {
            // The status is read again from the door entity, so the text changes only if the
            // entity's lock status has changed.
            showStatus();
        } else {
            // A failure shows the error text as a short toast and leaves the status unchanged.
            Toast.makeText(context, XCErrorMessage.getMessage(error), Toast.LENGTH_SHORT).show();
        }
    }
}
