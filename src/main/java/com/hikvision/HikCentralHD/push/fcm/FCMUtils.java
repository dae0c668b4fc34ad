/*
 * Hands the callback the process-wide token tagged "fcm", synchronously on the caller's thread,
 * before getFCMToken returns.
 */
package com.hikvision.HikCentralHD.push.fcm;

import com.hikvision.HikCentralHD.push.PushTokens;

import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;

/**
 * Stand-in for the FCM push service.
 */
public class FCMUtils {

    public static void getFCMToken(IPushGetTokenFinishCallback callback) {
        callback.onGetTokenFinish(PushTokens.get("fcm"));
    }
}
