/*
 * Tells whether a context's configuration lays out right to left, and isEmpty only forwards to
 * ListUtil, so null counts as empty.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.content.Context;
import android.view.View;

import java.util.Collection;

/**
 * 从右到左布局的判断。
 */
public class RtlLayoutUtils {

    private RtlLayoutUtils() {
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return ListUtil.isEmpty(collection);
    }
}
