/*
 * Shows the home grid of analysis types built from a BiDetail list. The title-bar home button
 * opens settings and logs an analytics event. Tapping a grid cell takes that cell's BiDetail type
 * and opens either the reports screen or the heat map, chosen by server protocol version and type.
 * The control must be set through setControl before any navigation happens.
 */
package hik.business.os.HikcentralHD.videoanalysis.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.entity.BiDetail;
import hik.business.os.HikcentralHD.videoanalysis.interfaces.VideoAnalysisContract;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.adapter.VideoAnaylsisTypeAdapter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.List;

public class VideoAnalysisViewModule extends BaseView
        implements View.OnClickListener, AdapterView.OnItemClickListener, VideoAnalysisContract.IVideoAnalysisView {
    private VideoAnalysisContract.IVideoAnalysisControl mControl;
    /**
     * Grid positions index into this list, which updateGradView replaces wholesale.
     */
    private List<BiDetail> mBiDetailList;
    private VideoAnaylsisTypeAdapter mVideoAnaylsisTypeAdapter;

    private View mTitleLayout;
    private View mHomeBtn;
    private GridView mAnaylsisTypeGv;

    public VideoAnalysisViewModule(View mTitleLayout, View rootView) {
        super(rootView);
        this.mTitleLayout = mTitleLayout;
    }

    public static VideoAnalysisViewModule newInstance(View titleView, View rootView) {
        VideoAnalysisViewModule videoAnalysisModule = new VideoAnalysisViewModule(titleView, rootView);
        videoAnalysisModule.onCreateView();
        return videoAnalysisModule;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initListener() {
        mHomeBtn.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The home button is looked up in the title layout, not in the root view.
        mHomeBtn = mTitleLayout.findViewById(R.id.videoanalysis_title_me_image);
        mAnaylsisTypeGv = (GridView) findViewById(R.id.analysistype_gridview);
    }

    @Override
    public void showLoding() {
        showLoading();
    }

    @Override
    public void dimissLoding() {
        dismissLoading();
    }

    @Override
    public void setControl(VideoAnalysisContract.IVideoAnalysisControl control) {
        this.mControl = control;
    }

    @Override
    public void updateGradView(List<BiDetail> BiDetailList) {
        // Each call builds a new adapter. The item listener is attached only here, so the grid
        // ignores taps until the first update.
        this.mBiDetailList = BiDetailList;
        mVideoAnaylsisTypeAdapter = new VideoAnaylsisTypeAdapter(getContext(), BiDetailList);
        mAnaylsisTypeGv.setAdapter(mVideoAnaylsisTypeAdapter);
        mAnaylsisTypeGv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mHomeBtn) {
            // Without a control the tap is ignored, and no event is logged.
            if (mControl == null) {
                return;
            }
            mControl.goToSetting();
            FlurryLogger.logEvent(FlurryAnalysisEnum.APP_TITLEBAR_ME);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the list passed to the current adapter.
        startActivity(mBiDetailList.get(i).getBiType());
    }

    private void startActivity(int biType) {
        if (mControl == null) {
            return;
        }
        //CVR版本大于1.4时,热度图可以跳转到热度图界面,否则跳转到选择界面
        if (VersionUtil.isLowerVersion(OSBServer.getProtocolVersion(), "V1.4.0.0") || biType != 0) {
            mControl.startReportsActivity(biType);
        } else {
            mControl.goToHeatMap();
        }
    }
}
