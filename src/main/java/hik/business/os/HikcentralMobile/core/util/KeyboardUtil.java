/*
 * Hides the soft keyboard of a window, taking the window token from the focused view, or from the
 * decor view when nothing has focus.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的隐藏。
 */
public class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void hideSoftInput(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view's window token identifies its window, which is why the decor view works when no
        // view has focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏当前获得焦点的输入框的软键盘
     */
    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideSoftInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }
}
