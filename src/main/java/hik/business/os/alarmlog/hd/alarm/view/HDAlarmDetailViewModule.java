/*
 * Builds the alarm detail screen out of five child view modules (video, picture, person,
 * information, process) that all look up their views in the same root view, and forwards the
 * current alarm and commands to them. setAlarm stores the alarm and pushes it to the process
 * module. The show methods then toggle each section and hand it the stored alarm, so setAlarm has
 * to come first. The control passed to setControl is forwarded to the process module, and
 * showToast sums up a batch acknowledge result.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.common.utils.AlarmLogToastUtils;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.base.HDBaseViewModule;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmDetailControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmDetailViewModule;

public class HDAlarmDetailViewModule extends HDBaseViewModule implements View
        .OnClickListener, IHDAlarmDetailViewModule {
    private ScrollView mAlarmDetailLayout;
    private HDAlarmVideoViewModule mAlarmVideoViewModule;
    private HDAlarmPictureViewModule mAlarmPictureViewModule;
    private HDAlarmPersonViewModule mAlarmPersonViewModule;
    private HDAlarmInformationViewModule mAlarmInformationViewModule;
    private HDAlarmProcessViewModule mAlarmProcessViewModule;
    private AlarmItem mAlarm;
    private IHDAlarmDetailControl mControl;

    /**
     * Private so that instances come from newInstance, which runs onCreateView before returning
     * the module.
     */
    private HDAlarmDetailViewModule(View rootView) {
        super(rootView);
    }

    public static HDAlarmDetailViewModule newInstance(View rootView) {
        HDAlarmDetailViewModule menuControl = new HDAlarmDetailViewModule(rootView);
        menuControl.onCreateView();
        return menuControl;
    }

    @Override
    public void batchAlarming(boolean isAlarming) {
        mAlarmProcessViewModule.batchAlarming(isAlarming);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Each child is created from this module's root view, so all of them find their widgets in
        // one layout.
        mAlarmVideoViewModule = HDAlarmVideoViewModule.newInstance(getRootView());
        mAlarmPictureViewModule = HDAlarmPictureViewModule.newInstance(getRootView());
        mAlarmPersonViewModule = HDAlarmPersonViewModule.newInstance(getRootView());
        mAlarmInformationViewModule = HDAlarmInformationViewModule.newInstance(getRootView());
        mAlarmProcessViewModule = HDAlarmProcessViewModule.newInstance(getRootView());
        mAlarmDetailLayout = (ScrollView) getRootView().findViewById(R.id.alarm_detail_layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only the picture and person modules receive onDestroy here; the null checks cover a
        // destroy before initView has created them.
        if (mAlarmPictureViewModule != null) {
            mAlarmPictureViewModule.onDestroy();
        }
        if (mAlarmPersonViewModule != null) {
            mAlarmPersonViewModule.onDestroy();
        }
    }

    //外部设置告警数据
    @Override
    public void setAlarm(AlarmItem alarm) {
        // The alarm is stored before updateAlarmMarkStatus runs, because that method reads its
        // mark state from mAlarm.
        this.mAlarm = alarm;
        updateAlarmMarkStatus();
        mAlarmProcessViewModule.setData(alarm);
    }

    @Override
    public void setBatchAlarmAcknowledgeBtnEnabl(boolean enabl) {
        mAlarmProcessViewModule.setBatchAlarmAcknowledgeBtnEnabl(enabl);
    }

    @Override
    public void setControl(IHDAlarmDetailControl control) {
        this.mControl = control;
        mAlarmProcessViewModule.setControl(control);
    }

    //展示/隐藏告警基本信息
    @Override
    public void showAlarmInformationViewModule(boolean isVisible) {
        // Unlike the other sections, the information module gets the alarm even when it is being
        // hidden.
        mAlarmInformationViewModule.setVisible(isVisible);
        mAlarmInformationViewModule.setData(mAlarm);
    }

    //展示/隐藏告警人员信息
    @Override
    public void showAlarmPersonViewModule(boolean isVisible) {
        mAlarmPersonViewModule.setVisible(isVisible);
        // Person, picture and video only get data when shown, so a hidden section keeps whatever
        // alarm it was given before.
        if (isVisible) {
            mAlarmPersonViewModule.setData(mAlarm);
        }
    }

    //展示/隐藏告警图片
    @Override
    public void showAlarmPictureViewModule(boolean isVisible) {
        mAlarmPictureViewModule.setVisible(isVisible);
        if (isVisible) {
            mAlarmPictureViewModule.setAlarm(mAlarm);
        }
    }

    //展示/隐藏告警视频
    @Override
    public void showAlarmVideoViewModule(boolean isVisible) {
        mAlarmVideoViewModule.setVisible(isVisible);
        if (isVisible) {
            mAlarmVideoViewModule.setData(mAlarm);
        }
    }

    //显示或隐藏详情布局和处理区域
    @Override
    public void showNoData(boolean isNoData) {
        if (isNoData) {
            mAlarmDetailLayout.setVisibility(View.VISIBLE);
        } else {
            mAlarmDetailLayout.setVisibility(View.INVISIBLE);
        }
        // The process area follows the same flag: shown when it is true, GONE otherwise, while the
        // detail layout only turns INVISIBLE and keeps its space.
        mAlarmProcessViewModule.setProcessVisibility(isNoData ? View.VISIBLE : View.GONE);
    }

    @Override
    public HDAlarmInformationViewModule getAlarmInformationViewModule() {
        return mAlarmInformationViewModule;
    }

    @Override
    public HDAlarmPictureViewModule getAlarmPictureViewModule() {
        return mAlarmPictureViewModule;
    }

    @Override
    public HDAlarmProcessViewModule getAlarmProcessViewModule() {
        return mAlarmProcessViewModule;
    }

    @Override
    public HDAlarmVideoViewModule getAlarmVideoViewModule() {
        return mAlarmVideoViewModule;
    }

    @Override
    public void showToast(int total, int failCount) {
        // The result is picked in order: no failures means SUCCESS, all failed means FAIL, and
        // anything else is LINE with both counts. For example, total 5 and failCount 2 gives a
        // LINE toast reading Success:3 and Fail:2 on two lines. With total 0 and failCount 0 the
        // first branch wins and reports success.
        String message = "";
        AlarmLogToastUtils.BatchAffirmStatus status = AlarmLogToastUtils.BatchAffirmStatus.FAIL;
        if (failCount == 0) {
            message = getString(R.string.os_hcm_AlarmAcknowledge) + "\n" + getString(R.string.os_hcm_Success);
            status = AlarmLogToastUtils.BatchAffirmStatus.SUCCESS;
        } else if (failCount == total) {
            message = getString(R.string.os_hcm_AlarmAcknowledge) + "\n" + getString(R.string.os_hcm_Fail);
            status = AlarmLogToastUtils.BatchAffirmStatus.FAIL;
        } else {
            status = AlarmLogToastUtils.BatchAffirmStatus.LINE;
            message = getString(R.string.os_hcm_Success) + ":" + (total - failCount) + "\n" + getString(R.string.os_hcm_Fail) + ":" + failCount;
        }
        AlarmLogToastUtils.showToast(HDAlarmDetailViewModule.this.getContext(), message, status);
    }

    @Override
    public void updateAlarmMarkStatus() {
        // Needs setAlarm to have been called with a non-null alarm, since it reads getMarkState
        // from mAlarm directly.
        mAlarmProcessViewModule.updateMarkState(mAlarm.getMarkState());
    }
}
