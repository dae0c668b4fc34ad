/*
 * Supplies the push FCM token by passing the finish callback straight on to FCMUtils.getFCMToken.
 */
package com.hikvision.HikCentralHD;

import com.hikvision.HikCentralHD.push.fcm.FCMUtils;

import hik.common.os.authbusiness.push.IPushFCMTokenDelegate;
import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;

public class HostPushFCMTokenDelegateImpl implements IPushFCMTokenDelegate {
    @Override
    public void getToken(IPushGetTokenFinishCallback callback) {
        FCMUtils.getFCMToken(callback);
    }
}
