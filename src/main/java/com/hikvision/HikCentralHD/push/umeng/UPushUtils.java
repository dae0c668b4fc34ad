/*
 * Keeps one static on/off flag that gates this push path. While the flag is off, register answers
 * with an empty token and onMessageReceived drops every message. init and enable turn it on and
 * disable turns it off; the switch callbacks always report success.
 */
package com.hikvision.HikCentralHD.push.umeng;

import android.content.Intent;

import com.hikvision.HikCentralHD.alarm.AlarmReceiver;
import com.hikvision.HikCentralHD.push.PushTokens;

import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;
import hik.common.os.authbusiness.push.IPushUMCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng push service: its token, turning it on or off, and the delivery of a
 * received message.
 */
public class UPushUtils {

    /**
     * Off until init or enable runs.
     */
    private static boolean enabled = false;

    public static void init() {
        enabled = true;
    }

    public static void register(IPushGetTokenFinishCallback callback) {
        callback.onGetTokenFinish(enabled ? PushTokens.get("umeng") : "");
    }

    public static void enable(IPushUMCallback callback) {
        enabled = true;
        callback.onResult(true);
    }

    public static void disable(IPushUMCallback callback) {
        enabled = false;
        callback.onResult(true);
    }

    /**
     * A message the service received: every module's delegate gets it; in the background it also
     * becomes a status-bar notification through AlarmReceiver.
     */
    public static void onMessageReceived(String message, String ext, String args) {
        if (!enabled) {
            return;
        }
        HiFrameworkApplication application = HiFrameworkApplication.getInstance();
        // Read once, before the modules are told, so the notification decision uses the app's
        // state at the moment the message arrived.
        boolean background = application.isAppRunningBackground();
        Map<String, String> data = new HashMap<>();
        data.put("message", message);
        data.put("ext", ext);
        data.put("args", args);
        // Every module gets the same three-entry map, keyed "message", "ext" and "args", whether
        // the app is in the foreground or the background.
        HiModuleManager.getInstance().receiveRemoteNotification(false, data);
        if (background) {
            // An explicit intent, so only AlarmReceiver gets the broadcast; the flag key and value
            // travel along with the message, ext and args.
            Intent intent = new Intent(application, AlarmReceiver.class);
            intent.putExtra("NOTIFICATION_ALARM_FLAG_KEY", "NOTIFICATION_ALARM_FLAG_VALUE");
            intent.putExtra("NOTIFICATION_MESSAGE", message);
            intent.putExtra("NOTIFICATION_EXT", ext);
            intent.putExtra("NOTIFICATION_ARGS", args);
            application.sendBroadcast(intent);
        }
    }
}
