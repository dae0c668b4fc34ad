/*
 * Binds the camera detail layout and passes its two actions to a control. newInstance runs
 * onCreateView on a new module. initView looks up the title, area, remark, play and history-alarm
 * texts plus the video frame. initListener, which needs those fields already set, makes this
 * object the click listener for play and history alarm. getVideoView hands the frame to callers
 * through the contract, and updateCameraDetail fills the texts from a hot spot.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.CameraDetailContract;

/**
 * 监控点详情VM实现
 */
public class CameraDetailViewModule extends BaseView implements View.OnClickListener, CameraDetailContract.IView {
    private CameraDetailContract.IControl mControl;
    private TextView mTitleTextView;
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private TextView mPlayTextView;
    private TextView mAlarmTextView;
    /**
     * Container for video playback, reachable only through getVideoView; this class puts nothing
     * into it.
     */
    private FrameLayout mVideoView;

    private CameraDetailViewModule(View rootView) {
        super(rootView);
    }

    public static CameraDetailViewModule newInstance(View rootView) {
        CameraDetailViewModule viewModule = new CameraDetailViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public View getVideoView() {
        return mVideoView;
    }

    @Override
    protected void initData() {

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
    protected void initListener() {
        mPlayTextView.setOnClickListener(this);
        mAlarmTextView.setOnClickListener(this);
    }


    @Override
    public void updateCameraDetail(IUIHotSpot resourceItem) {
        // Precondition: the hot spot's resource is a Camera, or the cast throws. The area name
        // comes from that camera, while the name and remark come from the hot spot.
        Camera camera = (Camera) resourceItem.getResource();
        mTitleTextView.setText(resourceItem.getName());
        mAreaTextView.setText(camera.getArea().getName());
        mRemarkTextView.setText(resourceItem.getRemark());
    }

    @Override
    public void onClick(View view) {
        // Play calls addToPlayList and history alarm calls goAlarmHistory on the control given
        // through setControl; other ids are ignored.
        int id = view.getId();
        if (id == R.id.camera_detail_play_text) {
            mControl.addToPlayList();
        } else if (id == R.id.camera_detail_history_alarm_text) {
            mControl.goAlarmHistory();
        }

    }

    @Override
    public void setControl(CameraDetailContract.IControl control) {
        mControl = control;
    }
}
