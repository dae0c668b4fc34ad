/*
 * Bridge object a WebView exposes to page scripts. Each method marked @JavascriptInterface is
 * callable from JavaScript and forwards straight to the IBaseWebViewCallBack given at
 * construction.
 */
package hik.business.os.alarmlog.common.business.webview;

import android.webkit.JavascriptInterface;

/**
 * The object a server page of the alarm module calls; each call goes to the callback.
 */
public class BaseJSInterface {

    private IBaseWebViewCallBack mCallBack;

    public BaseJSInterface(IBaseWebViewCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Android calls these bridge methods on a WebView background thread, not the main thread, so a
     * callback that touches views or the WebView must post to the main thread.
     */
    @JavascriptInterface
    public void getLanguage() {
        mCallBack.getLanguage();
    }

    @JavascriptInterface
    public void onError(String errorDescription) {
        mCallBack.onError(errorDescription);
    }

    @JavascriptInterface
    public void getSessionAndToken(String sessionId) {
        mCallBack.getSessionAndToken(sessionId);
    }

    @JavascriptInterface
    public void getLicense() {
        mCallBack.getLicense();
    }

    /**
     * What the page asks for. The answers go back to the page as scripts.
     */
    public interface IBaseWebViewCallBack {
        void getLanguage();

        void onError(String errorDescription);

        void getSessionAndToken(String sessionId);

        void getLicense();
    }
}
