/*
 * Chains token lookups asynchronously, each step's callback deciding whether to try the next
 * service. Delegates are fetched anew on every call and any of them may be absent. A nonempty
 * token goes straight on to the caller, while an empty one falls through to the next service. The
 * caller gets a non-null token, which is empty when every service failed or none exists.
 */
package hik.common.os.authbusiness.push;

import android.text.TextUtils;

import hik.common.hi.framework.manager.HiModuleManager;

/**
 * Push registration through the host's token delegates: FCM first, then GCM, then Umeng.
 */
public class AuthPushManager {

    private static final AuthPushManager instance = new AuthPushManager();

    public static AuthPushManager getInstance() {
        return instance;
    }

    public void registerPush(final IPushEventFinishCallback callback) {
        // New delegate objects are made on each call; a null means that service is not provided.
        final IPushGCMTokenDelegate gcm = HiModuleManager.getInstance().getNewObjectWithInterface(IPushGCMTokenDelegate.class);
        final IPushUMTokenDelegate umeng = HiModuleManager.getInstance().getNewObjectWithInterface(IPushUMTokenDelegate.class);
        IPushFCMTokenDelegate fcm = HiModuleManager.getInstance().getNewObjectWithInterface(IPushFCMTokenDelegate.class);
        // Last step: an empty token is retried with Umeng only if it is available; otherwise the
        // token, with null turned into "", goes to the caller.
        final IPushGetTokenFinishCallback umengStep = new IPushGetTokenFinishCallback() {
            @Override
            public void onGetTokenFinish(String token) {
                if (TextUtils.isEmpty(token) && umeng != null) {
                    umeng.getToken(finish(callback));
                } else {
                    callback.onEventFinish(token == null ? "" : token);
                }
            }
        };
        // Middle step: an empty FCM result asks GCM, whose answer goes to umengStep; a nonempty
        // token skips GCM but still passes through umengStep, which forwards it.
        final IPushGetTokenFinishCallback gcmStep = new IPushGetTokenFinishCallback() {
            @Override
            public void onGetTokenFinish(String token) {
                if (TextUtils.isEmpty(token) && gcm != null) {
                    gcm.getToken(umengStep);
                } else {
                    umengStep.onGetTokenFinish(token);
                }
            }
        };
        if (fcm != null) {
            fcm.getToken(gcmStep);
        } else {
            // Without FCM the chain starts with an empty token, so GCM and then Umeng are tried.
            gcmStep.onGetTokenFinish("");
        }
    }

    private static IPushGetTokenFinishCallback finish(final IPushEventFinishCallback callback) {
        return new IPushGetTokenFinishCallback() {
            @Override
            public void onGetTokenFinish(String token) {
                callback.onEventFinish(token == null ? "" : token);
            }
        };
    }

    /** Turns the Umeng push on or off. */
    public void setPushEnabled(boolean enabled, IPushUMCallback callback) {
        IPushUMTokenDelegate umeng = HiModuleManager.getInstance().getNewObjectWithInterface(IPushUMTokenDelegate.class);
        if (umeng == null) {
            callback.onResult(false);
        } else if (enabled) {
            umeng.enable(callback);
        } else {
            umeng.disable(callback);
        }
    }
}
