/*
 * Builds the reports screen for the template type passed in the launching intent. It creates the
 * view module and a ReportsControl bound to that type. Type 2 also adds a statistic-level control,
 * and type 0 adds the analysis-type panel. The control is destroyed together with the activity.
 */
package hik.business.os.HikcentralHD.videoanalysis.view;

import android.os.Bundle;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.control.ReportsControl;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.ReportsViewModule;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;

public class ReportsActivity extends BaseActivity {

    private ReportsViewModule  mReportsModule;
    private ReportsControl     mReportsControl;
    private int biTemplateType;
    public static final String VIDEO_ANALYSIS_TYPE = "videoAnalysisType";

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_activity_reports;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle bundle) {
        // Defaults to 1 when the extra is missing. Type 1 gets neither of the extra steps below.
        biTemplateType = getIntent().getIntExtra(VIDEO_ANALYSIS_TYPE, 1);
        mReportsModule = ReportsViewModule.newInstance(this, getRootView());
        mReportsControl = new ReportsControl(this, mReportsModule, biTemplateType);

        if (2 == biTemplateType) {
            mReportsControl.creatStatisticLevelControl();
        }

        //初始化Reports页面的功能  设置选择条件的初始化
        if (biTemplateType == 0) {
            mReportsControl.addAnalysisTypeView();
        }

    }

    @Override
    protected void onDestroy() {
        // The control is torn down before the base activity finishes its own destruction.
        mReportsControl.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initListener() {
    }
}
