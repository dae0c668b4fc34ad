/*
 * Static helpers that create or show toasts with the application context. The default duration is
 * Toast.LENGTH_SHORT.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 统一的提示Toast。
 */
public class HintToast {

    /**
     * The private constructor keeps this class from being instantiated; only its static methods
     * are used.
     */
    private HintToast() {
    }

    public static Toast makeText(Context context, CharSequence text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // Using the application context keeps the toast from holding the caller's context.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void show(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        // The show overloads do nothing for a null context or text, while makeText has no such
        // check.
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), duration);
    }

    public static void show(Context context, String text, int duration) {
        if (context == null || text == null) {
            return;
        }
        makeText(context, text, duration).show();
    }
}
