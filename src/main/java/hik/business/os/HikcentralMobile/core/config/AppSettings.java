/*
 * Singleton holding the app settings in memory, backed by one private SharedPreferences file. init
 * must be called with a context before any setting persists. Until then the getters return the
 * field defaults, and the setters change only memory. Setters update the field first and then
 * write asynchronously, so the getters see the new value at once. Several getters are aliases that
 * return the same field.
 */
package hik.business.os.HikcentralMobile.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import hik.business.os.HikcentralMobile.core.constant.DEVICE_ACCESS_MODE;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;

/**
 * 应用设置（保存在SharedPreferences）：时间显示方式、是否显示时区、取流方式、检测框、缩略图等。
 */
public class AppSettings {

    private static final String PREFS_NAME = "hcm_app_settings";
    private static final String KEY_REQUEST_TIME_TYPE = "request_time_type";
    private static final String KEY_DEVICE_ACCESS_MODE = "device_access_mode";
    private static final String KEY_TIME_OFFSET = "time_offset_enabled";
    private static final String KEY_RENDER_SET = "render_set_enabled";
    private static final String KEY_ACTIVE_THUMBNAIL = "active_thumbnail_enabled";
    private static final String KEY_PHOTO = "photo_enabled";
    /**
     * Fixed rather than stored in preferences, so getPageSize always returns 20.
     */
    private static final int PAGE_SIZE = 20;

    private static final AppSettings INSTANCE = new AppSettings();

    private SharedPreferences mPreferences;

    /**
     * Defaults used until a saved value is read: the DEVICE time type, the AUTO access mode, the
     * offset off, and the other three flags on.
     */
    private int mRequestTimeType = REQUEST_TIME_TYPE.DEVICE.getValue();
    private int mDeviceAccessMode = DEVICE_ACCESS_MODE.AUTO.getValue();
    private boolean mTimeOffsetEnabled;
    private boolean mRenderSetEnabled = true;
    private boolean mActiveThumbnailEnabled = true;
    private boolean mPhotoEnabled = true;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Calls refresh right away, so values saved in earlier runs replace the defaults.
     */
    public void init(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        refresh();
    }

    /**
     * 重新读取保存的设置
     */
    public void refresh() {
        if (mPreferences == null) {
            return;
        }
        // Each read falls back to the current field value, so a key that was never saved keeps the
        // default, or whatever a setter put in memory before init.
        mRequestTimeType = mPreferences.getInt(KEY_REQUEST_TIME_TYPE, mRequestTimeType);
        mDeviceAccessMode = mPreferences.getInt(KEY_DEVICE_ACCESS_MODE, mDeviceAccessMode);
        mTimeOffsetEnabled = mPreferences.getBoolean(KEY_TIME_OFFSET, mTimeOffsetEnabled);
        mRenderSetEnabled = mPreferences.getBoolean(KEY_RENDER_SET, mRenderSetEnabled);
        mActiveThumbnailEnabled = mPreferences.getBoolean(KEY_ACTIVE_THUMBNAIL, mActiveThumbnailEnabled);
        mPhotoEnabled = mPreferences.getBoolean(KEY_PHOTO, mPhotoEnabled);
    }

    private void save(String key, int value) {
        if (mPreferences != null) {
            // apply writes in the background and reports no failure; commit would block the
            // caller's thread instead.
            mPreferences.edit().putInt(key, value).apply();
        }
    }

    private void save(String key, boolean value) {
        if (mPreferences != null) {
            mPreferences.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * 时间显示方式，REQUEST_TIME_TYPE 的值
     */
    public int getRequestTimeType() {
        return mRequestTimeType;
    }

    public void setRequestTimeType(int requestTimeType) {
        mRequestTimeType = requestTimeType;
        save(KEY_REQUEST_TIME_TYPE, requestTimeType);
    }

    /**
     * getTimeDisplayMode, getDisplayMode and getTimeZone all return the request time type, so
     * setting it changes all three.
     */
    public int getTimeDisplayMode() {
        return mRequestTimeType;
    }

    public int getDisplayMode() {
        return mRequestTimeType;
    }

    /**
     * 时间显示方式改变时这个值也改变，用来判断是否需要重新显示
     */
    public int getTimeZone() {
        return mRequestTimeType;
    }

    /**
     * 取流方式，DEVICE_ACCESS_MODE 的值
     */
    public int getDeviceAccessMode() {
        return mDeviceAccessMode;
    }

    /**
     * Alias of getDeviceAccessMode, returning the same field.
     */
    public int getAccessMode() {
        return mDeviceAccessMode;
    }

    public void setDeviceAccessMode(int mode) {
        mDeviceAccessMode = mode;
        save(KEY_DEVICE_ACCESS_MODE, mode);
    }

    /**
     * 时间后面是否显示时区偏移
     */
    public boolean isTimeOffsetEnabled() {
        return mTimeOffsetEnabled;
    }

    /**
     * isOffsetEnabled, isShowTime and isShowTimeZone all return the same time-offset flag as
     * isTimeOffsetEnabled.
     */
    public boolean isOffsetEnabled() {
        return mTimeOffsetEnabled;
    }

    public boolean isShowTime() {
        return mTimeOffsetEnabled;
    }

    public boolean isShowTimeZone() {
        return mTimeOffsetEnabled;
    }

    public void setTimeOffsetEnabled(boolean enabled) {
        mTimeOffsetEnabled = enabled;
        save(KEY_TIME_OFFSET, enabled);
    }

    /**
     * 是否显示智能检测框
     */
    public boolean isRenderSetEnabled() {
        return mRenderSetEnabled;
    }

    public void setRenderSetEnabled(boolean enabled) {
        mRenderSetEnabled = enabled;
        save(KEY_RENDER_SET, enabled);
    }

    public boolean isActiveThumbnailEnabled() {
        return mActiveThumbnailEnabled;
    }

    public void setActiveThumbnailEnabled(boolean enabled) {
        mActiveThumbnailEnabled = enabled;
        save(KEY_ACTIVE_THUMBNAIL, enabled);
    }

    /**
     * 刷卡记录是否显示人员照片
     */
    public boolean isPhotoEnabled() {
        // This class never writes KEY_PHOTO, so the value changes only when refresh reads one that
        // is already stored.
        return mPhotoEnabled;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }
}
