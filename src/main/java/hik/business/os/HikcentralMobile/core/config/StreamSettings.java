/*
 * Persists stream settings in a private SharedPreferences file: the default stream type as an int,
 * and the protocol version and three integer codes as strings. The single instance keeps no state
 * of its own. Each accessor fetches the preferences again through the application context holder.
 * Because writes use apply(), a later read in the same process sees the new value at once, while
 * the disk write finishes in the background.
 */
package hik.business.os.HikcentralMobile.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import hik.business.os.HikcentralMobile.core.AppContextHolder;

/**
 * 取流相关设置（保存在SharedPreferences）：默认码流、协议版本和首次启动生成的随机码。
 */
public class StreamSettings {

    private static final String PREFS_NAME = "hcm_stream_settings";
    private static final String KEY_STREAM_TYPE = "stream_type";
    private static final String KEY_PROTOCOL_VERSION = "protocol_version";
    private static final String KEY_DEVICE_CODE = "device_code";
    private static final String KEY_SECOND_CODE = "second_code";
    private static final String KEY_SALT = "salt";

    private static final StreamSettings INSTANCE = new StreamSettings();

    private StreamSettings() {
    }

    public static StreamSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than cached, so the holder's context must be available before
     * any getter or setter runs.
     */
    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 默认码流：0 主码流，1 子码流
     */
    public int getStreamType() {
        // Returns 0 (main stream) until setStreamType has stored a value.
        return prefs().getInt(KEY_STREAM_TYPE, 0);
    }

    public void setStreamType(int streamType) {
        prefs().edit().putInt(KEY_STREAM_TYPE, streamType).apply();
    }

    public void setProtocolVersion(String version) {
        prefs().edit().putString(KEY_PROTOCOL_VERSION, version).apply();
    }

    public String getDeviceCode() {
        // Returns null until setDeviceCode has stored a value.
        return prefs().getString(KEY_DEVICE_CODE, null);
    }

    public void setDeviceCode(int code) {
        // The int is stored as its decimal string, so 1234 is saved as "1234" and getDeviceCode
        // returns that string.
        prefs().edit().putString(KEY_DEVICE_CODE, String.valueOf(code)).apply();
    }

    public void setSecondCode(int code) {
        prefs().edit().putString(KEY_SECOND_CODE, String.valueOf(code)).apply();
    }

    public void setSalt(int salt) {
        prefs().edit().putString(KEY_SALT, String.valueOf(salt)).apply();
    }
}
