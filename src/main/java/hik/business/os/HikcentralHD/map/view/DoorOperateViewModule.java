/*
 * Binds the eight door buttons of a map popup, four for the in side and four for the out side, and
 * turns each tap into a DOOR_OPERATION call on the matching side of the presenter. The presenter
 * arrives through setPresenter and later decides which side's panel is visible through the two
 * show-or-hide calls. newInstance runs onCreateView right after construction. initListener uses
 * the layouts that initView looks up, so the lookups have to happen before the listeners are
 * attached.
 */
package hik.business.os.HikcentralHD.map.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.DoorOperateContract;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIResource;

public class DoorOperateViewModule extends BaseView implements View.OnClickListener,DoorOperateContract.IView {

    // in Door
    private View mDoorInContainer;
    private TextView mDoorUnlockTextView;
    private ImageView mDoorUnlockImageView;
    private RelativeLayout mDoorUnlockLayout;
    private TextView mDoorLockTextView;
    private ImageView mDoorLockImageView;
    private RelativeLayout mDoorLockLayout;
    private TextView mDoorOpenTextView;
    private ImageView mDoorOpenImageView;
    private RelativeLayout mDoorOpenLayout;
    private TextView mDoorCloseTextView;
    private ImageView mDoorCloseImageView;
    private RelativeLayout mDoorCloseLayout;
    /**
     * Held as a plain View because only its visibility is changed, and that happens only in
     * showOrHideDoorOutView.
     */
    private View mDoorInTitleTextView;
    // out Door
    private View mDoorOutContainer;
    private TextView mDoorUnlockTextViewOut;
    private ImageView mDoorUnlockImageViewOut;
    private RelativeLayout mDoorUnlockLayoutOut;
    private TextView mDoorLockTextViewOut;
    private ImageView mDoorLockImageViewOut;
    private RelativeLayout mDoorLockLayoutOut;
    private TextView mDoorOpenTextViewOut;
    private ImageView mDoorOpenImageViewOut;
    private RelativeLayout mDoorOpenLayoutOut;
    private TextView mDoorCloseTextViewOut;
    private ImageView mDoorCloseImageViewOut;
    private RelativeLayout mDoorCloseLayoutOut;
    /**
     * The overall panel title, which is shown or hidden together with the out-side panel.
     */
    private TextView mTitleTextView;


    /**
     * Set by setPresenter, and every button branch of onClick dereferences it, so it must be set
     * before the first tap.
     */
    private DoorOperateContract.IControl mControl;

    /**
     * Private so that instances come only from newInstance, which always calls onCreateView.
     */
    private DoorOperateViewModule(View rootView) {
        super(rootView);
    }

    public static DoorOperateViewModule newInstance(View rootView) {
        DoorOperateViewModule module = new DoorOperateViewModule(rootView);
        module.onCreateView();
        return module;
    }

    @Override
    public void LoadFailedFinish(IUIResource loadError){
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Only the eight RelativeLayout containers get this listener, and onClick tells them apart
        // by view id.
        mDoorUnlockLayout.setOnClickListener(this);
        mDoorLockLayout.setOnClickListener(this);
        mDoorOpenLayout.setOnClickListener(this);
        mDoorCloseLayout.setOnClickListener(this);
        mDoorUnlockLayoutOut.setOnClickListener(this);
        mDoorLockLayoutOut.setOnClickListener(this);
        mDoorOpenLayoutOut.setOnClickListener(this);
        mDoorCloseLayoutOut.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView) findViewById(R.id.brake_controll_title);

        mDoorInTitleTextView = findViewById(R.id.door_controll_in_title);
        mDoorInContainer = findViewById(R.id.door_in_container);
        mDoorUnlockLayout = (RelativeLayout) findViewById(R.id.door_unlock);
        mDoorUnlockImageView = (ImageView) findViewById(R.id.door_unlock_img);
        mDoorUnlockTextView = (TextView) findViewById(R.id.door_unlock_txt);
        mDoorLockLayout = (RelativeLayout) findViewById(R.id.door_lock);
        mDoorLockImageView = (ImageView) findViewById(R.id.door_lock_img);
        mDoorLockTextView = (TextView) findViewById(R.id.door_lock_txt);
        mDoorOpenLayout = (RelativeLayout) findViewById(R.id.door_open);
        mDoorOpenImageView = (ImageView) findViewById(R.id.door_open_img);
        mDoorOpenTextView = (TextView) findViewById(R.id.door_open_txt);
        mDoorCloseLayout = (RelativeLayout) findViewById(R.id.door_close);
        mDoorCloseImageView = (ImageView) findViewById(R.id.door_close_img);
        mDoorCloseTextView = (TextView) findViewById(R.id.door_close_txt);

        mDoorOutContainer = findViewById(R.id.door_out_container);
        mDoorUnlockLayoutOut = (RelativeLayout) findViewById(R.id.door_unlock_out);
        mDoorUnlockImageViewOut = (ImageView) findViewById(R.id.door_unlock_img_out);
        mDoorUnlockTextViewOut = (TextView) findViewById(R.id.door_unlock_txt_out);
        mDoorLockLayoutOut = (RelativeLayout) findViewById(R.id.door_lock_out);
        mDoorLockImageViewOut = (ImageView) findViewById(R.id.door_lock_img_out);
        mDoorLockTextViewOut = (TextView) findViewById(R.id.door_lock_txt_out);
        mDoorOpenLayoutOut = (RelativeLayout) findViewById(R.id.door_open_out);
        mDoorOpenImageViewOut = (ImageView) findViewById(R.id.door_open_img_out);
        mDoorOpenTextViewOut = (TextView) findViewById(R.id.door_open_txt_out);
        mDoorCloseLayoutOut = (RelativeLayout) findViewById(R.id.door_close_out);
        mDoorCloseImageViewOut = (ImageView) findViewById(R.id.door_close_img_out);
        mDoorCloseTextViewOut = (TextView) findViewById(R.id.door_close_txt_out);}

    @Override
    public void onClick(View view) {
        // The ids map to operations as follows: unlock sends OPEN, lock sends CLOSE, open sends
        // KEEP_OPEN and close sends KEEP_CLOSED. The "open" and "close" buttons therefore request
        // a held state. For example, a tap on door_lock_out calls operateDoorOut(CLOSE).
        int i = view.getId();
        if (i == R.id.door_unlock) {
            mControl.operateDoorIn(DOOR_OPERATION.OPEN);
        } else if (i == R.id.door_lock) {
            mControl.operateDoorIn(DOOR_OPERATION.CLOSE);
        } else if (i == R.id.door_open) {
            mControl.operateDoorIn(DOOR_OPERATION.KEEP_OPEN);
        } else if (i == R.id.door_close) {
            mControl.operateDoorIn(DOOR_OPERATION.KEEP_CLOSED);
        } else if (i == R.id.door_unlock_out) {
            mControl.operateDoorOut(DOOR_OPERATION.OPEN);
        } else if (i == R.id.door_lock_out) {
            mControl.operateDoorOut(DOOR_OPERATION.CLOSE);
        } else if (i == R.id.door_open_out) {
            mControl.operateDoorOut(DOOR_OPERATION.KEEP_OPEN);
        } else if (i == R.id.door_close_out) {
            mControl.operateDoorOut(DOOR_OPERATION.KEEP_CLOSED);
        } else if (i == R.id.video_door_root) {
            // Hides this whole module instead of sending a door operation.
            getRootView().setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(DoorOperateContract.IControl control) {
        this.mControl = control;
    }

    @Override
    public void showOrHideDoorInView(boolean couldShow) {
        // Changes only the in-side button container, and both titles stay as they are.
        mDoorInContainer.setVisibility(couldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrHideDoorOutView(boolean couldShow) {
        // The main title and the in-side title are shown only together with the out side. When the
        // out side is hidden, the in-side buttons appear without any title.
        mTitleTextView.setVisibility(couldShow ? View.VISIBLE : View.GONE);
        mDoorInTitleTextView.setVisibility(couldShow ? View.VISIBLE : View.GONE);
        mDoorOutContainer.setVisibility(couldShow ? View.VISIBLE : View.GONE);
    }
}
