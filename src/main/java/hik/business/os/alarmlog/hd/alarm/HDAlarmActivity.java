/*
 * Activity that logs its creation and closes itself inside onCreate, so nothing of it stays on
 * screen. getResourceId hands the base activity a layout id, and the init hooks are empty.
 */
package hik.business.os.alarmlog.hd.alarm;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.alarmlog.hd.R;

public class HDAlarmActivity extends BaseActivity {

    private static final String TAG = "HDAlarmActivity";
    private static String ALARM = "Alarm";

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_activity_alarm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, "HDAlarmActivity onCreated");
        Intent intent = getIntent();
        intent.getBooleanExtra("is_from_push_service", false);
        intent.getIntExtra("notify_id", 0);
        // Finishing in onCreate ends the activity before it reaches the resumed state, so any
        // extras read above go no further.
        finish();
    }

    private void addNotifyMessage(Intent intent) {
    }
}
