/*
 * Shows acknowledge outcomes through HintToast. The status only picks the duration: long for a
 * mixed LINE result, short for SUCCESS or FAIL. The message text is passed through unchanged.
 */
package hik.business.os.alarmlog.common.utils;

import android.content.Context;
import android.widget.Toast;

import hik.common.os.hikcentral.widget.HintToast;

/**
 * Toasts of the acknowledge results.
 */
public class AlarmLogToastUtils {

    /** Outcome of an acknowledge: all succeeded, all failed, or a line of counts of both. */
    public enum BatchAffirmStatus {
        SUCCESS,
        FAIL,
        LINE
    }

    /** A mixed result (LINE) carries two counts and stays longer. */
    public static void showToast(Context context, String message, BatchAffirmStatus status) {
        HintToast.show(context, message, status == BatchAffirmStatus.LINE ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
