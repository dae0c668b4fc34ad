/*
 * Hosts the video-analysis tab. On the first initData call it wraps the title view and the
 * fragment's root view in a VideoAnalysisViewModule, gives that to a new VideoAnalysisControl and
 * asks the control to load the BI types. setTitleView must be called before initData, because the
 * title view is only read there.
 */
package hik.business.os.HikcentralHD.videoanalysis;

import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.control.VideoAnalysisControl;
import hik.business.os.HikcentralHD.videoanalysis.view.VideoAnalysisViewModule;
import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;

/**
 * 智能分析tab：标题栏由菜单代理传入，页面为分析类型宫格
 */
public class VideoAnalysisTabFragment extends BaseTabFragment {

    private View titleView;
    private VideoAnalysisControl control;

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_video_analysis_tab;
    }

    @Override
    protected void initData() {
        if (control == null) {
            VideoAnalysisViewModule viewModule = VideoAnalysisViewModule.newInstance(titleView, getRootView());
            control = new VideoAnalysisControl(getActivity(), viewModule);
            control.loadBiTypes();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (control != null) {
            control.onDestroy();
            // Clearing the reference lets a later initData build a fresh control instead of
            // reusing a destroyed one.
            control = null;
        }
    }
}
