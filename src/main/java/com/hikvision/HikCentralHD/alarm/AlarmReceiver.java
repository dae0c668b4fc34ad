/*
 * Broadcast receiver that shows an alarm notification. It acts only on intents that carry the
 * expected flag extra, ignores "AlarmLogout" messages, and passes the message, extra and args
 * strings on to a Notifier.
 */
package com.hikvision.HikCentralHD.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hikvision.HikCentralHD.push.Notifier;

public class AlarmReceiver extends BroadcastReceiver {

    private final static String TAG = "AlarmReceiver";
    /**
     * Created on the first broadcast that passes the checks, then reused by this receiver
     * instance.
     */
    private Notifier mNotifier;

    @Override
    public void onReceive(Context context, Intent intent) {

        String flag = intent.getStringExtra("NOTIFICATION_ALARM_FLAG_KEY");
        // Any intent whose flag is missing or different is logged and dropped before its extras
        // are read.
        if (!"NOTIFICATION_ALARM_FLAG_VALUE".equals(flag)) {
            Log.e(TAG, "receive a wrong broadcast!");
            return;
        }

        // 获取intent携带的额外参数
        String message = intent.getStringExtra("NOTIFICATION_MESSAGE");
        String extra   = intent.getStringExtra("NOTIFICATION_EXT");
        String args    = intent.getStringExtra("NOTIFICATION_ARGS");

        // 注销告警通知
        if("AlarmLogout".equals(message)) {
            return;
        }

        if (mNotifier == null) {
            mNotifier = new Notifier(context);
        }
        // 通知栏显示Notification
        mNotifier.notifyMsgReceived(message, extra, args);

    }

}
