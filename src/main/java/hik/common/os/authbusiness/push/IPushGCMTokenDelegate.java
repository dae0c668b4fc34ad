/*
 * Second lookup in registerPush, reached only when the FCM token was empty.
 */
package hik.common.os.authbusiness.push;

/**
 * The host's GCM push token.
 */
public interface IPushGCMTokenDelegate {
    void getToken(IPushGetTokenFinishCallback callback);
}
