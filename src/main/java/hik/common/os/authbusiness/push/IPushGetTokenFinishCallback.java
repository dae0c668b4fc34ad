/*
 * Per-step callback in registerPush; null and empty both count as no token.
 */
package hik.common.os.authbusiness.push;

/**
 * Told the push token a push service gave ("" when it gave none).
 */
public interface IPushGetTokenFinishCallback {
    void onGetTokenFinish(String token);
}
