/*
 * Binds the door detail layout, fills it from a door hot spot and sends the three door actions to
 * a control. newInstance runs onCreateView on the new module. initView looks up ten widgets, and
 * initListener, which relies on them, registers this object for the play, operate and records
 * texts. updateDoorDetail sets the title, area, remark and a combined open/lock status, and hides
 * the video frames that the door's cameras can't fill. The two frames are handed out through
 * getFirstVideoView and getSecondVideoView.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.Door;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.DoorDetailContract;

import java.util.List;

/**
 * 门禁点详情VM
 * */
public class DoorDetailViewModule extends BaseView implements View.OnClickListener,DoorDetailContract.IView{
    private DoorDetailContract.IControl mControl;
    private TextView mTitleTextView;
    private TextView mStatusTextView;
    private TextView mPolicyTextView;
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private TextView mPlayTextView;
    private TextView mOperateTextView;
    private TextView mRecordsTextView;
    /**
     * First and second video containers, matched to the count of related cameras; this class only
     * hides them and never fills them.
     */
    private FrameLayout mFirstVideoLayout;
    private FrameLayout mSecondVideoLayout;

    private DoorDetailViewModule(View rootView){
        super(rootView);
    }

    public static DoorDetailViewModule newInstance(View rootView){
        DoorDetailViewModule viewModule = new DoorDetailViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public View getFirstVideoView() {
        return mFirstVideoLayout;
    }

    @Override
    public View getSecondVideoView() {
        return mSecondVideoLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView)findViewById(R.id.door_detail_title_text);
        mFirstVideoLayout = (FrameLayout)findViewById(R.id.door_detail_video_first_layout);
        mSecondVideoLayout = (FrameLayout)findViewById(R.id.door_detail_video_second_layout);
        mStatusTextView = (TextView)findViewById(R.id.door_detail_status_text);
        mPolicyTextView = (TextView)findViewById(R.id.door_detail_config_text);
        mAreaTextView = (TextView)findViewById(R.id.door_detail_area_text);
        mRemarkTextView = (TextView)findViewById(R.id.door_detail_remark_text);
        mPlayTextView = (TextView)findViewById(R.id.door_detail_play_text);
        mOperateTextView = (TextView)findViewById(R.id.door_detail_operate_text);
        mRecordsTextView = (TextView)findViewById(R.id.door_detail_records_text);
    }

    @Override
    protected void initListener() {
        mPlayTextView.setOnClickListener(this);
        mOperateTextView.setOnClickListener(this);
        mRecordsTextView.setOnClickListener(this);
    }

    @Override
    public void updateDoorDetail(IUIHotSpot resourceItem) {
        // Precondition: the hot spot's resource is a Door, or the cast throws.
        Door door = (Door)resourceItem.getResource();
        mTitleTextView.setText(resourceItem.getName());
        List<Camera> relatedCamera = door.getRelatedCameras();
        // Zero related cameras hides both frames and the play text, one camera hides only the
        // second frame, and two or more leave the layout's own visibility. Views are only ever set
        // to GONE here, so a later call for a door with more cameras does not bring them back.
        if(relatedCamera.size() == 0){
            mFirstVideoLayout.setVisibility(View.GONE);
            mSecondVideoLayout.setVisibility(View.GONE);
            mPlayTextView.setVisibility(View.GONE);
        }else if(relatedCamera.size() == 1){
            mSecondVideoLayout.setVisibility(View.GONE);
        }
        // The status combines the open and lock states into one line built from string resources.
        // For example, an opened, locked door reads as the Open string, a comma and a space, then
        // the Locked string; all four state pairs use the same format.
        String status ="";
        if(door.isOpened()) {
            if(door.isUnlocked()){
                status = String.format("%s, %s", new Object[]{this.getContext().getString(R.string.os_hcm_Open),this.getContext().getString(R.string.os_hcm_Unlocked)});
            }else{
                status = String.format("%s, %s", new Object[]{this.getContext().getString(R.string.os_hcm_Open),this.getContext().getString(R.string.os_hcm_Locked)});
            }
        } else if(door.isUnlocked()){
            status = String.format("%s, %s", new Object[]{this.getContext().getString(R.string.os_hcm_Closed),this.getContext().getString(R.string.os_hcm_Unlocked)});
        } else{
            status = String.format("%s, %s", new Object[]{this.getContext().getString(R.string.os_hcm_Closed),this.getContext().getString(R.string.os_hcm_Locked)});
        }
        mStatusTextView.setText(status);
        mAreaTextView.setText(door.getArea().getName());
        mRemarkTextView.setText(resourceItem.getRemark());
    }

    @Override
    public void onClick(View view) {
        // Play calls addToPlayList, operate calls showDoorControlView and records calls
        // goAccessRecords on the control given through setControl; other ids do nothing.
        int viewId = view.getId();
        if(viewId == R.id.door_detail_play_text){
            mControl.addToPlayList();
        }else if(viewId == R.id.door_detail_operate_text){
            mControl.showDoorControlView();
        }else if(viewId == R.id.door_detail_records_text){
            mControl.goAccessRecords();
        }
    }

    @Override
    public void setControl(DoorDetailContract.IControl control) {
        mControl = control;
    }
}
