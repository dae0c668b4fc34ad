/*
 * Gives code that has no Context access to one application-wide Context through a single shared
 * instance.
 */
package hik.business.os.HikcentralMobile.core;

import android.content.Context;

import hik.common.hi.framework.manager.HiFrameworkApplication;

/**
 * 持有Application Context，供没有Context的地方使用。Module delegates start before the host calls
 * init, so until then it is the framework's Application.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context mContext;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // Stores the application context rather than the one passed in, so no Activity is held.
        // The context must not be null.
        INSTANCE.mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext != null ? mContext : HiFrameworkApplication.getInstance();
    }
}
