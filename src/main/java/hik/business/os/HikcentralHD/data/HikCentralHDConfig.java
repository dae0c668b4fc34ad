/*
 * Keeps one Context for the module, set by init and read by getContext. init prefers the
 * application context, so the stored object does not keep an activity alive; before init runs,
 * getContext returns null.
 */
package hik.business.os.HikcentralHD.data;

import android.content.Context;

/**
 * 本模块的全局配置，持有应用的Context
 */
public class HikCentralHDConfig {
    private static final HikCentralHDConfig INSTANCE = new HikCentralHDConfig();

    private Context context;

    private HikCentralHDConfig() {
    }

    public static HikCentralHDConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
