/*
 * Result of setPushEnabled; it is also false when no Umeng delegate is provided.
 */
package hik.common.os.authbusiness.push;

/**
 * Told whether turning the push service on or off worked.
 */
public interface IPushUMCallback {
    void onResult(boolean success);
}
