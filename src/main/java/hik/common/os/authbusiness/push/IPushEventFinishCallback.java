/*
 * Receives the final result of AuthPushManager.registerPush; the token is never null.
 */
package hik.common.os.authbusiness.push;

/**
 * Told when a push registration has ended, with the token ("" on failure).
 */
public interface IPushEventFinishCallback {
    void onEventFinish(String token);
}
