/*
 * Hands the callback the process-wide token tagged "gcm", synchronously on the caller's thread,
 * before getGCMToken returns.
 */
package com.hikvision.HikCentralHD.push.gcm;

import com.hikvision.HikCentralHD.push.PushTokens;

import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;

/**
 * Stand-in for the GCM push service.
 */
public class GCMUtils {

    public static void getGCMToken(IPushGetTokenFinishCallback callback) {
        callback.onGetTokenFinish(PushTokens.get("gcm"));
    }
}
