/*
 * Connects the push layer's Umeng interface to UPushUtils: enable, disable and token requests are
 * each passed straight through with their callback.
 */
package com.hikvision.HikCentralHD;

import com.hikvision.HikCentralHD.push.umeng.UPushUtils;

import hik.common.os.authbusiness.push.IPushGetTokenFinishCallback;
import hik.common.os.authbusiness.push.IPushUMCallback;
import hik.common.os.authbusiness.push.IPushUMTokenDelegate;

public class HostPushUmengTokenDelegateImpl implements IPushUMTokenDelegate {
    @Override
    public void disable(IPushUMCallback callback) {
        UPushUtils.disable(callback);
    }

    @Override
    public void enable(IPushUMCallback callback) {
        UPushUtils.enable(callback);
    }

    /**
     * Getting a token is done by calling UPushUtils.register, which receives the finish callback.
     */
    @Override
    public void getToken(IPushGetTokenFinishCallback callback) {
        UPushUtils.register(callback);
    }
}
