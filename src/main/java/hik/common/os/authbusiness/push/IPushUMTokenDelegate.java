/*
 * Last token lookup in registerPush, and the only service that setPushEnabled turns on or off.
 */
package hik.common.os.authbusiness.push;

/**
 * The host's Umeng push: its token, and turning it on or off.
 */
public interface IPushUMTokenDelegate {
    void getToken(IPushGetTokenFinishCallback callback);

    void enable(IPushUMCallback callback);

    void disable(IPushUMCallback callback);
}
