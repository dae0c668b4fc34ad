/*
 * Binds the door detail layout: initView finds the title, status, policy, area and remark texts,
 * two video containers and three action texts. Taps on play, operate and records map to
 * addToPlayList, showDoorControlView and goAccessRecords on the control set through setPresenter.
 * getFirstVideoView and getSecondVideoView expose the two containers through the contract.
 * updateDoorDetail reads a Door from an IUIHotSpot, hides video parts to match its camera count,
 * and writes a combined open/closed and locked/unlocked status.
 */
package hik.business.os.HikcentralHD.map.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.DoorDetailContract;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

import java.util.List;

/**
 * @Description:门禁资源详情ViewModule
 */
public class DoorDetailViewModule extends BaseView implements View.OnClickListener, DoorDetailContract.IView {
    /**
     * Null until setPresenter runs; any of the three action taps before then throws
     * NullPointerException.
     */
    private DoorDetailContract.IControl mControl;

    private TextView mTitleTextView;
    /**
     * Together with the second layout, these containers are hidden or left shown in
     * updateDoorDetail depending on how many cameras the door has.
     */
    private FrameLayout mFirstVideoLayout;
    private FrameLayout mSecondVideoLayout;
    private TextView mStatusTextView;
    private TextView mPolicyTextView;
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private TextView mPlayTextView;
    private TextView mOperateTextView;
    private TextView mRecordsTextView;

    /**
     * The constructor is private, so each instance is created here with onCreateView already
     * called.
     */
    public static DoorDetailViewModule newInstance(View rootView) {
        DoorDetailViewModule doorDetail = new DoorDetailViewModule(rootView);
        doorDetail.onCreateView();
        return doorDetail;
    }

    private DoorDetailViewModule(View rootView) {
        super(rootView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Three views take clicks; mPolicyTextView and the status, area and remark texts are
        // display-only.
        mPlayTextView.setOnClickListener(this);
        mOperateTextView.setOnClickListener(this);
        mRecordsTextView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView) findViewById(R.id.door_detail_title_text);
        mFirstVideoLayout = (FrameLayout) findViewById(R.id.door_detail_video_first_layout);
        mSecondVideoLayout = (FrameLayout) findViewById(R.id.door_detail_video_second_layout);
        mStatusTextView = (TextView) findViewById(R.id.door_detail_status_text);
        mPolicyTextView = (TextView) findViewById(R.id.door_detail_config_text);
        mAreaTextView = (TextView) findViewById(R.id.door_detail_area_text);
        mRemarkTextView = (TextView) findViewById(R.id.door_detail_remark_text);
        mPlayTextView = (TextView) findViewById(R.id.door_detail_play_text);
        mOperateTextView = (TextView) findViewById(R.id.door_detail_operate_text);
        mRecordsTextView = (TextView) findViewById(R.id.door_detail_records_text);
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
    public void onClick(View v) {
        int id = v.getId();
        // Each registered id maps to one control call; an unmatched id falls through and nothing
        // happens.
        if (id == R.id.door_detail_play_text) {
            mControl.addToPlayList();
        } else if (id == R.id.door_detail_operate_text) {
            mControl.showDoorControlView();
        } else if (id == R.id.door_detail_records_text) {
            mControl.goAccessRecords();
        }
    }

    @Override
    public void setPresenter(DoorDetailContract.IControl presenter) {
        mControl = presenter;
    }

    @Override
    public void updateDoorDetail(IUIHotSpot resourceInfo) {
        // The cast assumes the info is a Door. Other types throw ClassCastException.
        Door doorInfo = (Door) resourceInfo.getInfo();
        mTitleTextView.setText(resourceInfo.getName());
        // A null list would throw on the size checks below.
        List<Camera> cameraInfos = doorInfo.getCameraInfos();
        // With zero cameras, both containers and the play text are hidden; with one, only the
        // second container is hidden; with two or more, visibility is left as it is.
        if (cameraInfos.size() == 0) {//摄像机组件都不显示
            mFirstVideoLayout.setVisibility(View.GONE);
            mSecondVideoLayout.setVisibility(View.GONE);
            mPlayTextView.setVisibility(View.GONE);
        } else if (cameraInfos.size() == 1) {//显示单个摄像机
            mSecondVideoLayout.setVisibility(View.GONE);
        }
        // Two flags give four texts: the open or closed string, a comma and a space, then the
        // unlocked or locked string. For example, a door that is closed and not unlocked gets the
        // Closed string, ", ", then the Locked string.
        String status;
        if (doorInfo.isOpen()) {//门打开
            if (doorInfo.isUnlocked()) {//出入口常开
                status = String.format("%s, %s", getContext().getString(R.string.os_hcm_Open), getContext().getString(R.string.os_hcm_Unlocked));
            } else {
                status = String.format("%s, %s", getContext().getString(R.string.os_hcm_Open), getContext().getString(R.string.os_hcm_Locked));
            }
        } else {//门关闭
            if (doorInfo.isUnlocked()) {//出入口常开
                status = String.format("%s, %s", getContext().getString(R.string.os_hcm_Closed), getContext().getString(R.string.os_hcm_Unlocked));
            } else {
                status = String.format("%s, %s", getContext().getString(R.string.os_hcm_Closed), getContext().getString(R.string.os_hcm_Locked));
            }
        }
        mStatusTextView.setText(status);
        // getArea must be non-null or this line throws NullPointerException.
        mAreaTextView.setText(doorInfo.getArea().getName());
        // The remark comes from the hotspot rather than the Door info.
        mRemarkTextView.setText(resourceInfo.getRemark());
    }
}
