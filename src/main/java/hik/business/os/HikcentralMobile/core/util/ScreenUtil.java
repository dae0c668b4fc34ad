/*
 * Screen, status bar, navigation bar and title bar sizes in pixels come from
 * Resources.getSystem(), while dp-to-pixel conversion uses the given context, and dpToPx and
 * dip2px are the same as dp2px.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与dp换算。
 */
public class ScreenUtil {

    private static final int TITLE_BAR_HEIGHT_DP = 48;

    private ScreenUtil() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimension("navigation_bar_height");
    }

    public static int getTitleBarHeight() {
        // Uses the same rounding as dp2px, so at density 1.5 this is 72 px.
        return (int) (TITLE_BAR_HEIGHT_DP * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private static int getSystemDimension(String name) {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, so the height is then 0
        // rather than an exception.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // The +0.5f rounds to nearest before the cast truncates, so 11 dp at density 1.5 is 16.5,
        // which becomes 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
