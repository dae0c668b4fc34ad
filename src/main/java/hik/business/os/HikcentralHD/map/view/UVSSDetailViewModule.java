/*
 * Display side of the UVSS detail panel. It looks up the title, video container, area, remark,
 * play and history-alarm views and sends their taps to the control set through setPresenter.
 * updateUVSSDetail fills the texts from a hot spot and hides the video area when the resource has
 * no video info. The video container is exposed through getVideoView.
 */
package hik.business.os.HikcentralHD.map.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.UVSSDetailContract;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.business.os.HikcentralMobile.core.model.interfaces.UVSSResource;

public class UVSSDetailViewModule extends BaseView implements View.OnClickListener, UVSSDetailContract.IView {

    private TextView mTitleTextView;
    private FrameLayout mVideoView;
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private TextView mPlayTextView;
    private TextView mAlarmTextView;

    private UVSSDetailContract.IControl mControl;

    /**
     * The constructor is private, so every instance comes from newInstance, which also runs
     * onCreateView.
     */
    private UVSSDetailViewModule(View rootView) {
        super(rootView);
    }

    public static UVSSDetailViewModule newInstance(View rootView) {
        UVSSDetailViewModule viewModule = new UVSSDetailViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    public View getVideoView() {
        // Returns the container view looked up in initView; it is null until initView has run.
        return mVideoView;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mPlayTextView.setOnClickListener(this);
        mAlarmTextView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mTitleTextView = findViewById(R.id.uvss_detail_title_text);
        mVideoView = findViewById(R.id.resource_detail_video_layout);
        mAreaTextView = findViewById(R.id.uvss_detail_area_text);
        mRemarkTextView = findViewById(R.id.uvss_detail_remark_text);
        mPlayTextView = findViewById(R.id.uvss_detail_play_text);
        mAlarmTextView = findViewById(R.id.uvss_detail_history_alarm_text);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The play text adds this resource to the play list, and the alarm text opens its alarm
        // history.
        if (id == R.id.uvss_detail_play_text) {
            mControl.addToPlayList();
        } else if (id == R.id.uvss_detail_history_alarm_text) {
            mControl.goAlarmHistory();
        }
    }

    @Override
    public void setPresenter(UVSSDetailContract.IControl control) {
        mControl = control;
    }

    @Override
    public void updateUVSSDetail(IUIHotSpot uvssInfo) {
        // The hot spot's resource must be a UVSSResource, or the cast throws ClassCastException.
        UVSSResource uvss = (UVSSResource) uvssInfo.getResource();
        mTitleTextView.setText(uvssInfo.getName());

        // With no video info, both the video area and the play action are hidden. Nothing in this
        // method shows them again.
        if (uvss.getVideoInfo() == null) {
            mVideoView.setVisibility(View.GONE);
            mPlayTextView.setVisibility(View.GONE);
        }
        // getArea() must return non-null, because its name is read directly.
        mAreaTextView.setText(uvss.getArea().getName());
        mRemarkTextView.setText(uvssInfo.getRemark());
    }
}
