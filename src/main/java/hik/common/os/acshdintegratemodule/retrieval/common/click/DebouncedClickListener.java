/*
 * Drops any click that comes less than one second after the last accepted click, and passes the
 * rest to onSingleClick.
 */
package hik.common.os.acshdintegratemodule.retrieval.common.click;

import android.view.View;

/**
 * Des:防抖动时间过短过滤
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * This field is static, so it is shared by every instance: an accepted click on one listener
     * also suppresses clicks on any other listener for one second.
     */
    private static long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }
        onSingleClick(v);
    }

    public static boolean isFastClick() {
        boolean flag = true;
        synchronized (DebouncedClickListener.class) {
            long currentClickTime = System.currentTimeMillis();
            // Only an accepted click updates lastClickTime. With an accepted click at t=0, clicks
            // at 500 and 900 ms are dropped, and a click at 1000 ms is accepted.
            if ((currentClickTime - lastClickTime) < 1000) {
                flag = true;
            } else {
                lastClickTime = currentClickTime;
                flag = false;
            }
        }
        return flag;
    }
}
