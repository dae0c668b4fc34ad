/*
 * Bridges the portal's push switch to AuthPushManager; the outcome is only logged, so failures are
 * not reported back.
 */
package hik.common.os.authbusiness.push;

import android.util.Log;

import hik.business.hi.portal.config.api.PushSwitchDelegate;

/**
 * Turns push messages on or off for the portal through the host's push service.
 */
public class PushMessageSwitchDelegate implements PushSwitchDelegate {

    @Override
    public void setPushMessageEnabled(final boolean enabled) {
        // Fire-and-forget: the method returns before the result arrives, and enabled is captured
        // as final for the log line.
        AuthPushManager.getInstance().setPushEnabled(enabled, new IPushUMCallback() {
            @Override
            public void onResult(boolean success) {
                Log.d("PushMessageSwitch", "push " + (enabled ? "on" : "off") + ": " + success);
            }
        });
    }
}
