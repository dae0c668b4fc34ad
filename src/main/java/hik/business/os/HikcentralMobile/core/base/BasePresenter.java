/*
 * Gives presenters empty lifecycle hooks, an active flag that onDestroy clears, and one place that
 * turns an SDK error into a short toast. getContext falls back to the application-wide context
 * when none was passed in, so handleError can still show a message from a presenter built with the
 * no-argument constructor.
 */
package hik.business.os.HikcentralMobile.core.base;

import android.content.Context;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.AppContextHolder;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.xcfoundation.XCError;

/**
 * Presenter/Control基类：生命周期回调与统一的错误提示。
 */
public abstract class BasePresenter {

    private Context mContext;

    /**
     * Starts true, and only onDestroy sets it to false, so callers can check it before touching a
     * screen that has gone away.
     */
    private boolean mActive = true;

    public BasePresenter() {
    }

    public BasePresenter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext != null ? mContext : AppContextHolder.getInstance().getContext();
    }

    public boolean isActive() {
        return mActive;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mActive = false;
    }

    /**
     * 获取业务错误码然后在这里统一提示
     *
     * @return true 已提示
     */
    protected boolean handleError(XCError error) {
        Context context = getContext();
        // Returns false without a toast when there is no error or no context, so the caller can
        // tell that nothing was shown.
        if (error == null || context == null) {
            return false;
        }
        HintToast.show(context, XCErrorMessage.getMessage(error), Toast.LENGTH_SHORT);
        return true;
    }
}
