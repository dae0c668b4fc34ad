/*
 * Drives the door operation panel, which has an in-direction group and an out-direction group of
 * four buttons each. newInstance runs onCreateView on the new module. initView looks up every
 * layout, icon and label, and initListener, which depends on those lookups, makes this object the
 * click listener of the eight button layouts. A click is turned into a DOOR_OPERATION and passed
 * to operateDoorIn or operateDoorOut on the control given through setControl. showOrHideDoorInView
 * and showOrHideDoorOutView let the control choose which groups are visible.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.DoorOperateContract;

/**
 * 门禁点操作面板VM
 * */
public class DoorOperateViewModule extends BaseView implements View.OnClickListener, DoorOperateContract.IView {
    private DoorOperateContract.IControl mControl;
    private TextView mTitleTextView;

    /**
     * Heading above the in-direction group; it is declared as a plain View and toggled together
     * with the out group.
     */
    private View mDoorInTitleTextView;
    /**
     * In-direction group. The fields below are its unlock, lock, open and close buttons, each a
     * clickable RelativeLayout with an icon and a label.
     */
    private View mDoorInContainer;
    private RelativeLayout mDoorUnlockLayout;
    private ImageView mDoorUnlockImageView;
    private TextView mDoorUnlockTextView;
    private RelativeLayout mDoorLockLayout;
    private ImageView mDoorLockImageView;
    private TextView mDoorLockTextView;
    private RelativeLayout mDoorOpenLayout;
    private ImageView mDoorOpenImageView;
    private TextView mDoorOpenTextView;
    private RelativeLayout mDoorCloseLayout;
    private ImageView mDoorCloseImageView;
    private TextView mDoorCloseTextView;

    /**
     * Out-direction counterpart of the group above; its field names end in Out and its view ids
     * end in _out.
     */
    private View mDoorOutContainer;
    private RelativeLayout mDoorUnlockLayoutOut;
    private ImageView mDoorUnlockImageViewOut;
    private TextView mDoorUnlockTextViewOut;
    private RelativeLayout mDoorLockLayoutOut;
    private ImageView mDoorLockImageViewOut;
    private TextView mDoorLockTextViewOut;
    private RelativeLayout mDoorOpenLayoutOut;
    private ImageView mDoorOpenImageViewOut;
    private TextView mDoorOpenTextViewOut;
    private RelativeLayout mDoorCloseLayoutOut;
    private ImageView mDoorCloseImageViewOut;
    private TextView mDoorCloseTextViewOut;

    private DoorOperateViewModule(View rootView){
        super(rootView);
    }

    public static DoorOperateViewModule newInstance(View rootView){
        DoorOperateViewModule viewModule = new DoorOperateViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
    }

    /**
     * Left empty, so a failed load of an alarm resource makes no change to this panel.
     */
    @Override
    public void LoadFailedFinish(AlarmResource alarmResource) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView)findViewById(R.id.brake_controll_title);
        mDoorInTitleTextView = findViewById(R.id.door_controll_in_title);
        mDoorInContainer = findViewById(R.id.door_in_container);
        mDoorUnlockLayout = (RelativeLayout)findViewById(R.id.door_unlock);
        mDoorUnlockImageView = (ImageView)findViewById(R.id.door_unlock_img);
        mDoorUnlockTextView = (TextView)findViewById(R.id.door_unlock_txt);
        mDoorLockLayout = (RelativeLayout)findViewById(R.id.door_lock);
        mDoorLockImageView = (ImageView)findViewById(R.id.door_lock_img);
        mDoorLockTextView = (TextView)findViewById(R.id.door_lock_txt);
        mDoorOpenLayout = (RelativeLayout)findViewById(R.id.door_open);
        mDoorOpenImageView = (ImageView)findViewById(R.id.door_open_img);
        mDoorOpenTextView = (TextView)findViewById(R.id.door_open_txt);
        mDoorCloseLayout = (RelativeLayout)findViewById(R.id.door_close);
        mDoorCloseImageView = (ImageView)findViewById(R.id.door_close_img);
        mDoorCloseTextView = (TextView)findViewById(R.id.door_close_txt);

        mDoorOutContainer = findViewById(R.id.door_out_container);
        mDoorUnlockLayoutOut = (RelativeLayout)findViewById(R.id.door_unlock_out);
        mDoorUnlockImageViewOut = (ImageView)findViewById(R.id.door_unlock_img_out);
        mDoorUnlockTextViewOut = (TextView)findViewById(R.id.door_unlock_txt_out);
        mDoorLockLayoutOut = (RelativeLayout)findViewById(R.id.door_lock_out);
        mDoorLockImageViewOut = (ImageView)findViewById(R.id.door_lock_img_out);
        mDoorLockTextViewOut = (TextView)findViewById(R.id.door_lock_txt_out);
        mDoorOpenLayoutOut = (RelativeLayout)findViewById(R.id.door_open_out);
        mDoorOpenImageViewOut = (ImageView)findViewById(R.id.door_open_img_out);
        mDoorOpenTextViewOut = (TextView)findViewById(R.id.door_open_txt_out);
        mDoorCloseLayoutOut = (RelativeLayout)findViewById(R.id.door_close_out);
        mDoorCloseImageViewOut = (ImageView)findViewById(R.id.door_close_img_out);
        mDoorCloseTextViewOut = (TextView)findViewById(R.id.door_close_txt_out);
    }

    @Override
    protected void initListener() {
        // Only the eight container layouts are registered, so onClick receives their ids and never
        // those of the icons or labels.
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
    public void showOrHideDoorInView(boolean isShow){
        // Only the group container is toggled here; its heading is switched by
        // showOrHideDoorOutView.
        mDoorInContainer.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public void showOrHideDoorOutView(boolean isShow){
        // Hiding the out group also hides the panel title and the in-direction heading, so the in
        // buttons then appear without any heading. Showing the out group restores all three views.
        mTitleTextView.setVisibility(isShow?View.VISIBLE:View.GONE);
        mDoorInTitleTextView.setVisibility(isShow?View.VISIBLE:View.GONE);
        mDoorOutContainer.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Mapping by view id: unlock sends OPEN, lock sends CLOSE, open sends KEEP_OPEN and close
        // sends KEEP_CLOSED. For example, a tap on door_lock_out calls operateDoorOut(CLOSE). The
        // in and out ids map the same way and differ only in which control method receives the
        // operation.
        if(viewId == R.id.door_unlock){
            mControl.operateDoorIn(DOOR_OPERATION.OPEN);
        }else if(viewId == R.id.door_lock){
            mControl.operateDoorIn(DOOR_OPERATION.CLOSE);
        }else if(viewId == R.id.door_open){
            mControl.operateDoorIn(DOOR_OPERATION.KEEP_OPEN);
        }else if(viewId == R.id.door_close){
            mControl.operateDoorIn(DOOR_OPERATION.KEEP_CLOSED);
        }else if(viewId == R.id.door_unlock_out){
            mControl.operateDoorOut(DOOR_OPERATION.OPEN);
        }else if(viewId == R.id.door_lock_out){
            mControl.operateDoorOut(DOOR_OPERATION.CLOSE);
        }else if(viewId == R.id.door_open_out){
            mControl.operateDoorOut(DOOR_OPERATION.KEEP_OPEN);
        }else if(viewId == R.id.door_close_out){
            mControl.operateDoorOut(DOOR_OPERATION.KEEP_CLOSED);
        }else if (viewId == R.id.video_door_root) {
            getRootView().setVisibility(View.GONE);
        }
    }

    @Override
    public void setControl(DoorOperateContract.IControl control){
        this.mControl = control;
    }
}
