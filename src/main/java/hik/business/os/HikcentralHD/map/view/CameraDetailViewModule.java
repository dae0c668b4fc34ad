/*
 * Binds the camera detail layout: initView finds the title, area and remark texts, a video
 * container and two action texts. Taps on the play text and the history-alarm text each map to one
 * call on the control given through setPresenter. getVideoView exposes the container through the
 * contract, and updateCameraDetail fills the title, area and remark from an IUIHotSpot whose info
 * must be a Camera.
 */
package hik.business.os.HikcentralHD.map.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.CameraDetailContract;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

/**
 * @Description:摄像机或对讲资源详情ViewModule
 */
public class CameraDetailViewModule extends BaseView implements View.OnClickListener, CameraDetailContract.IView {
    /**
     * Null until setPresenter runs; a tap on either action text before then throws
     * NullPointerException.
     */
    private CameraDetailContract.IControl mControl;

    private TextView mTitleTextView;
    /**
     * Kept as a FrameLayout here but handed out only as a plain View through getVideoView.
     */
    private FrameLayout mVideoView;
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private TextView mPlayTextView;
    private TextView mAlarmTextView;

    /**
     * The constructor is private, so every instance comes from here with onCreateView already
     * called.
     */
    public static CameraDetailViewModule newInstance(View rootView) {
        CameraDetailViewModule cameraDetail = new CameraDetailViewModule(rootView);
        cameraDetail.onCreateView();
        return cameraDetail;
    }

    private CameraDetailViewModule(View rootView) {
        super(rootView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Only the play and history-alarm texts take clicks; title, area, remark and video are
        // display-only.
        mPlayTextView.setOnClickListener(this);
        mAlarmTextView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView) findViewById(R.id.camera_detail_title_text);
        mVideoView = (FrameLayout) findViewById(R.id.resource_detail_video_layout);
        mAreaTextView = (TextView) findViewById(R.id.camera_detail_area_text);
        mRemarkTextView = (TextView) findViewById(R.id.camera_detail_remark_text);
        mPlayTextView = (TextView) findViewById(R.id.camera_detail_play_text);
        mAlarmTextView = (TextView) findViewById(R.id.camera_detail_history_alarm_text);
    }

    @Override
    public View getVideoView() {
        return mVideoView;
    }

    @Override
    public void onClick(View v) {
        // Two registered ids map to two control calls, play to addToPlayList and history to
        // goAlarmHistory; any other id does nothing.
        if (v.getId() == R.id.camera_detail_play_text) {
            mControl.addToPlayList();
        } else if (v.getId() == R.id.camera_detail_history_alarm_text) {
            mControl.goAlarmHistory();
        }
    }

    @Override
    public void setPresenter(CameraDetailContract.IControl presenter) {
        mControl = presenter;
    }

    @Override
    public void updateCameraDetail(IUIHotSpot resourceInfo) {
        // The cast assumes the info is a Camera. Other types throw ClassCastException, and a
        // null area fails on the next line.
        Camera cameraInfo = (Camera) resourceInfo.getInfo();
        mTitleTextView.setText(resourceInfo.getName());
        mAreaTextView.setText(cameraInfo.getArea().getName());
        // The remark is read from the hotspot rather than from the Camera info.
        mRemarkTextView.setText(resourceInfo.getRemark());
    }

}
