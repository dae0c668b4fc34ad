/*
 * Activity that shows alarm push details by reusing the alarm fragment control and its view
 * module. initData builds the control and the view module once, wires them together and switches
 * the view into push-detail mode. A new intent delivered to a running instance asks the control to
 * refresh.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.HDAlarmTabFragment;
import hik.business.os.alarmlog.hd.alarm.control.HDAlarmFragmentControl;

/**
 * 报警推送详情页面
 */
public class HDAlarmPushDetailActivity extends BaseActivity {

    private HDAlarmFragmentControl mControl;

    private HDAlarmFragmentViewModule mViewModule;

    private HDAlarmTabFragment mAlarmTabFragment;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_activity_alarm_push_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Guards against a second initData call creating another control.
        if(null == mControl){
            mControl = new HDAlarmFragmentControl(this, getRootView());
            mControl.setFragment(getSupportFragmentManager());
            mControl.setActivity(this);
        }
        if (null == mViewModule) {
            mViewModule = HDAlarmFragmentViewModule.newInstance(getApplicationContext(), getRootView(), false);
        }
        // The view module is attached before push-detail mode is set.
        mControl.setAlarmFragmentViewModule(mViewModule);
        mViewModule.setAlarmPushDetailMode();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(null != mControl){
            // Before initData has created the control, a new intent is not acted on.
            mControl.onNewIntentAutoRefresh();
        }
    }
}
