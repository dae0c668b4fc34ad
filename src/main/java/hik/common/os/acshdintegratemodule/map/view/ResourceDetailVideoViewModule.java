/*
 * Drives the video area of a resource detail screen by looking up a surface, a snapshot image, a
 * loading indicator, a failure panel and a play button. A controller switches these between
 * loading, playing, stopped and failed looks through the state methods. Taps on the play button or
 * the refresh icon are passed to the IControl given by setControl, so that must be set before
 * either can be tapped. Instances come from newInstance, which calls onCreateView before returning
 * the module.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.ResourceDetailVideoContract;
import hik.common.os.hikcentral.widget.BallLoadingView;

/**
 * @Description :    设备详情页面的视频播放View Module
 */
public class ResourceDetailVideoViewModule extends BaseView implements View.OnClickListener, ResourceDetailVideoContract.IView {

    private SurfaceView mSurfaceView;
    private ImageView mCaptureImageView;
    private BallLoadingView mLoadingView;
    private RelativeLayout mFailedLayout;
    private TextView mFailedInfoTextView;
    private ImageView mRefreshImg;
    private ResourceDetailVideoContract.IControl mControl;
    private ImageView mPlayImageView;

    /**
     * Private so callers must use newInstance, which also calls onCreateView.
     */
    private ResourceDetailVideoViewModule(View parent) {
        super(parent);
    }

    public static ResourceDetailVideoViewModule newInstance(View parent) {
        ResourceDetailVideoViewModule module = new ResourceDetailVideoViewModule(parent);
        module.onCreateView();
        return module;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Both views are assigned in initView, so this must run after it.
        mRefreshImg.setOnClickListener(this);
        mPlayImageView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mSurfaceView = (SurfaceView) findViewById(R.id.resource_detail_video_surface_view);
        mCaptureImageView = (ImageView) findViewById(R.id.resource_detail_video_capture_image);
        mLoadingView = (BallLoadingView) findViewById(R.id.resource_detail_video_loading_view);
        mFailedLayout = (RelativeLayout) findViewById(R.id.resource_detail_video_failed_layout);
        mFailedInfoTextView = (TextView) findViewById(R.id.resource_detail_video_failed_info_text);
        mRefreshImg = (ImageView) findViewById(R.id.resource_detail_video_failed_refresh_image);
        mPlayImageView = (ImageView) findViewById(R.id.resource_detail_video_play_image);
    }

    /**
     * 显示或隐藏
     *
     * @param canShow 是否可显示
     */
    @Override
    public void showOrHide(boolean canShow) {
        // GONE rather than INVISIBLE, so the module gives up its layout space when hidden.
        setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新截图
     *
     * @param bitmap 位图
     */
    @Override
    public void updateCapture(Bitmap bitmap) {
        mCaptureImageView.setImageBitmap(bitmap);
    }

    @Override
    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    @Override
    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 设置失败状态
     *
     * @param info 异常信息
     */
    @Override
    public void setFailedState(String info) {
        // The last snapshot stays visible along with the error text, so the user still sees a
        // frame when playback fails.
        mCaptureImageView.setVisibility(View.VISIBLE);
        mFailedInfoTextView.setText(info);
        mFailedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSuccessState() {
        // Success hides the snapshot and failure panel so the surface shows; the loading view is
        // left to dismissLoadingView.
        mCaptureImageView.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.GONE);
    }

    @Override
    public void setStopState() {
        // Stopping only brings the snapshot back; the failure panel keeps whatever visibility it
        // had.
        mCaptureImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resource_detail_video_play_image) {
            // The snapshot is reset to a default image and the play button hidden before playback
            // starts; nothing in this class shows the play button again.
            mCaptureImageView.setImageResource(R.mipmap.os_hchd_cameralist_define_dark);
            mPlayImageView.setVisibility(View.GONE);
            mControl.startPlay();
        } else if (id == R.id.resource_detail_video_failed_refresh_image) {
            mControl.onRefresh();
        }
    }

    @Override
    public void setControl(ResourceDetailVideoContract.IControl control) {
        mControl = control;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

}
