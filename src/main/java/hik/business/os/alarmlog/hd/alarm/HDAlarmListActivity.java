/*
 * Shows the alarm list with a back-style title. The first initData call builds one control, wires
 * it to the fragment manager and this activity, and clears handed-over sources. Every call then
 * builds a new view module, attaches it and refreshes.
 */
package hik.business.os.alarmlog.hd.alarm;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.control.HDAlarmFragmentControl;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFragmentViewModule;

public class HDAlarmListActivity extends BaseActivity {


    /**
     * Key in SessionStore under which alarm source info is kept for this screen.
     */
    public static final String KEY_SOURCE_INFO = "alarm_source_info";

    private HDAlarmFragmentControl mControl;


    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_alarm_tab;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The guard keeps one control across repeated initData calls, so the wiring and store
        // removal run only once.
        if (mControl == null) {
            mControl = new HDAlarmFragmentControl(this, getRootView());
            mControl.setFragment(getSupportFragmentManager());
            mControl.setActivity(this);
            // The sources were handed over for this screen only; left in the store they would
            // filter the alarm tab's list too.
            SessionStore.getInstance().remove(KEY_SOURCE_INFO);
        }
        // A new view module is built on every call, with false where the tab fragment passes true.
        // The control refreshes only after the module is attached, so the refresh renders into it.
        HDAlarmFragmentViewModule hdAlarmFragmentViewModule = HDAlarmFragmentViewModule.newInstance(this, getRootView(), false);
        hdAlarmFragmentViewModule.setTitleBackMode();
        mControl.setAlarmFragmentViewModule(hdAlarmFragmentViewModule);
        mControl.onResourceFresh();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
    }
}
