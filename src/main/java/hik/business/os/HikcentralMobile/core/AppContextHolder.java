package hik.business.os.HikcentralMobile.core;

import android.content.Context;

/**
 * 持有Application Context，供没有Context的地方使用。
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
        INSTANCE.mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
