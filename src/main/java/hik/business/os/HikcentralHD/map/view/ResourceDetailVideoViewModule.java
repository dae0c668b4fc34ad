/*
 * Drives the video area of a resource detail dialog: a surface for live video, a capture image
 * laid over it, a loading spinner, a play button and a failure panel with a refresh button. A
 * presenter given through setPresenter receives the play and refresh taps. It switches the view
 * between the stop, success and failed states and gets the surface to render into. The constructor
 * is private, so newInstance is the way to build the module, and it calls onCreateView at once.
 */
package hik.business.os.HikcentralHD.map.view;

import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.ResourceDetailVideoContract;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.hikcentral.widget.BallLoadingView;

/**
 * Desc : 默认资源详情界面的视频播放模块
 */
public class ResourceDetailVideoViewModule extends BaseView implements ResourceDetailVideoContract.IView,
        View.OnClickListener {

    /**
     * Must be set before play or refresh can be tapped, since onClick calls it without a null
     * check.
     */
    private ResourceDetailVideoContract.IControl mControl;

    //region View
    private SurfaceView mSurfaceView;
    private ImageView mCaptureImageView;
    private BallLoadingView mLoadingView;
    private ImageView mPlayImageView;
    private RelativeLayout mFailedLayout;
    private TextView mFailedInfoTextView;
    private ImageView mRefreshImg;
    //endregion

    //region LifeCycle

    private ResourceDetailVideoViewModule(View view) {
        super(view);
    }

    public static ResourceDetailVideoViewModule newInstance(View view) {
        ResourceDetailVideoViewModule module = new ResourceDetailVideoViewModule(view);
        module.onCreateView();
        return module;
    }

    //endregion

    //region Protect

    @Override
    protected void initView() {
        this.mSurfaceView = (SurfaceView) findViewById(R.id.resource_detail_video_surface_view);
        this.mCaptureImageView = (ImageView) findViewById(R.id.resource_detail_video_capture_image);
        this.mLoadingView = (BallLoadingView) findViewById(R.id.resource_detail_video_loading_view);
        this.mFailedLayout = (RelativeLayout) findViewById(R.id.resource_detail_video_failed_layout);
        this.mFailedInfoTextView = (TextView) findViewById(R.id.resource_detail_video_failed_info_text);
        this.mRefreshImg = (ImageView) findViewById(R.id.resource_detail_video_failed_refresh_image);
        this.mPlayImageView = (ImageView) findViewById(R.id.resource_detail_video_play_image);
    }

    @Override
    protected void initListener() {
        this.mRefreshImg.setOnClickListener(this);
        this.mPlayImageView.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    //endregion

    //region Override

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resource_detail_video_play_image) {
            // The capture image is reset to the placeholder before playing, so an old snapshot is
            // not left showing while the new stream starts.
            mCaptureImageView.setImageResource(R.mipmap.os_hchd_cameralist_define_dark);
            mControl.startPlay();
        } else if (id == R.id.resource_detail_video_failed_refresh_image) {
            mControl.onRefresh();
        }
    }

    //endregion

    //region External override ResourceDetailVideoContract.IView

    @Override
    public void setPresenter(ResourceDetailVideoContract.IControl presenter) {
        this.mControl = presenter;
    }

    @Override
    public void setStopState() {
        // Stop only reveals the capture image; the failure panel keeps whatever visibility it had.
        this.mCaptureImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSuccessState() {
        // Success hides the capture so the surface shows through, and clears any earlier failure
        // panel.
        this.mCaptureImageView.setVisibility(View.GONE);
        this.mFailedLayout.setVisibility(View.GONE);
    }

    @Override
    public void setFailedState(String errorMsg) {
        // Failed shows the capture behind the message and the refresh button, so the area is not
        // left blank.
        this.mCaptureImageView.setVisibility(View.VISIBLE);
        this.mFailedInfoTextView.setText(errorMsg);
        this.mFailedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrHide(boolean isShow) {
        // Hides the whole module root, not just the video surface.
        setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateCapture(Bitmap bitmap) {
        this.mCaptureImageView.setImageBitmap(bitmap);
    }

    @Override
    public void showPlayImageView(boolean isShow) {
        this.mPlayImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingView() {
        // None of the state setters touch the spinner, so it stays visible until
        // dismissLoadingView is called.
        this.mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingView() {
        this.mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Exposes the surface so the caller can render the stream into it.
        return this.mSurfaceView;
    }

    //endregion
}
