/*
 * Base for controls, holding either a view module or, through the deprecated constructor, a
 * context. handleError turns an XCError into a UI message and shows it through whichever is set.
 * The lifecycle hooks are empty for subclasses to override.
 */
package hik.business.os.alarmlog.hd.alarm.base;

import android.content.Context;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.xcfoundation.XCError;

/**
 * @description Control基类，所有Control都应该继承该基类，体现Control和ViewModule绑定的关系，负责一些公有方法的实现。
 */
public abstract class HDBaseControl  {

    private Context mContext;
    private IHDBaseViewModule mViewModule;

    public HDBaseControl() {
    }

    public HDBaseControl(IHDBaseViewModule viewModule) {
        mViewModule = viewModule;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    @Deprecated
    public HDBaseControl(Context context) {
        mContext = context;
    }

    /**
     * 获取业务错误码然后在这里统一处理
     *
     * @param error xcError
     */
    protected void handleError(XCError error) {
        String uiErrorMessage = XCErrorMessage.getMessage(error);
        // The view module takes precedence over the context. With neither set, the message is
        // dropped without any output.
        if (mViewModule != null) {
            mViewModule.showToast(uiErrorMessage);
        } else {
            if (mContext == null) {
                return;
            }
            HintToast.show(mContext, uiErrorMessage, Toast.LENGTH_SHORT);
        }
    }
}
