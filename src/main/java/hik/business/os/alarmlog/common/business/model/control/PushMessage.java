/*
 * Holds the three strings of one push notification, which RequestAlarmDetailAction passes to the
 * alarm service. It also builds a display title by looking up a string resource named after the
 * message key.
 */
package hik.business.os.alarmlog.common.business.model.control;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.AppContextHolder;

/**
 * One push: its message key (e.g. "AlarmLogout"), the extra data (comma separated) and the
 * arguments.
 */
public class PushMessage {

    private String mMessage;
    private String mExt;
    private String mArgs;

    public PushMessage(String message, String ext, String args) {
        mMessage = message;
        mExt = ext;
        mArgs = args;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getExt() {
        return mExt;
    }

    public String getArgs() {
        return mArgs;
    }

    /** The text of the message key (string "os_hcm_" + key), or the key when there is none. */
    public String getTitle() {
        Context context = AppContextHolder.getInstance().getContext();
        // Example: the key "AlarmLogout" looks up the string resource "os_hcm_AlarmLogout".
        // getIdentifier returns 0 when no such resource exists, and then the raw key is shown
        // instead.
        int id = context.getResources().getIdentifier("os_hcm_" + mMessage, "string", context.getPackageName());
        return id == 0 ? mMessage : context.getString(id);
    }
}
