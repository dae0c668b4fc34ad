/*
 * Shows one video tile's states: a surface for rendered video, a placeholder image, a loading
 * spinner, and a failure panel with a refresh button. newInstance runs onCreateView, so initView
 * binds the child views before initListener wires the refresh click, and the click goes to the
 * controller given through setControl. The state methods only switch visibility, so the caller
 * chooses each combination: failed shows the placeholder plus the panel, success hides both. The
 * spinner is driven separately by showLoadingView and dismissLoadingView.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.MapVideoItemContract;
import hik.common.os.hikcentral.widget.BallLoadingView;

public class MapVideoItemViewModule extends BaseView implements MapVideoItemContract.IView  {

    private SurfaceView mSurfaceView;
    private ImageView mDefaultImageView;
    private BallLoadingView mLoadingView;
    private RelativeLayout mFailedLayout;
    private TextView mFailedInfoTextView;
    private ImageView mRefreshImg;

    /**
     * Receives refresh taps. It must be set before the user can tap refresh, because the click
     * handler calls it directly.
     */
    private MapVideoItemContract.IControl mControl;

    private MapVideoItemViewModule(View view) {
        super(view);
    }

    /**
     * The private constructor plus this factory ensure the child views are bound before any state
     * or visibility method is used.
     */
    public static MapVideoItemViewModule newInstance(View view) {
        MapVideoItemViewModule module = new MapVideoItemViewModule(view);
        module.onCreateView();
        return module;
    }

    @Override
    public void dismissLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Exposed so the controller can hand the surface to whatever renders video; this class
        // never draws to it.
        return mSurfaceView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        mRefreshImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh only forwards to the controller. The failure panel stays visible until
                // setSuccessState hides it.
                mControl.onRefresh();
            }
        });
    }

    @Override
    protected void initView() {
        mSurfaceView = (SurfaceView) findViewById(R.id.map_video_surface_view);
        mDefaultImageView = (ImageView) findViewById(R.id.map_video_default_image);
        mLoadingView = (BallLoadingView) findViewById(R.id.map_video_window_loading_view);
        mFailedLayout = (RelativeLayout) findViewById(R.id.map_video_play_failed_layout);
        mFailedInfoTextView = (TextView) findViewById(R.id.map_video_play_failed_info_text);
        mRefreshImg = (ImageView) findViewById(R.id.map_video_play_failed_refresh_image);
    }

    @Override
    public void setControl(MapVideoItemContract.IControl control) {
        mControl = control;
    }

    @Override
    public void setFailedState(String errorMsg) {
        // Failure shows both the placeholder and the message panel. Both stay until
        // setSuccessState clears them.
        mDefaultImageView.setVisibility(View.VISIBLE);
        mFailedInfoTextView.setText(errorMsg);
        mFailedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStopState() {
        // Stop only reveals the placeholder. It leaves the failure panel and the spinner as they
        // were.
        mDefaultImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSuccessState() {
        // Success hides the placeholder and the failure panel but not the spinner, which needs its
        // own dismissLoadingView call.
        mDefaultImageView.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }
}
