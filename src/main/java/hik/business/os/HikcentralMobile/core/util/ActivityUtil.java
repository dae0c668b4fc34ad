/*
 * A stop hook for activities that hands off to KeyboardUtil.hide to close the soft keyboard.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.app.Activity;

/**
 * 页面停止时的处理：收起软键盘。
 */
public class ActivityUtil {

    private ActivityUtil() {
    }

    public static void onStop(Activity activity) {
        KeyboardUtil.hide(activity);
    }
}
