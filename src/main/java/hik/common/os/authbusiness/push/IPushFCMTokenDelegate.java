/*
 * First lookup in registerPush; an empty token falls through to GCM.
 */
package hik.common.os.authbusiness.push;

/**
 * The host's FCM push token.
 */
public interface IPushFCMTokenDelegate {
    void getToken(IPushGetTokenFinishCallback callback);
}
