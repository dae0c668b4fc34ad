/*
 * Supplies the push GCM token by passing the finish callback straight on to GCMUtils.getGCMToken.
 */
package com.hikvision.HikCentralHD;

import com.hikvision.HikCentralHD.push.gcm.GCMUtils;

import hik.common.os.authbusiness.push.IPushGCMTokenDelegate;
import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;

public class HostPushGCMTokenDelegateImpl implements IPushGCMTokenDelegate {
    @Override
    public void getToken(IPushGetTokenFinishCallback callback) {
        GCMUtils.getGCMToken(callback);
    }
}
