/*
 * Answers requests from a web page's JavaScript bridge by calling back into the page with a
 * javascript: URL. Each getter reads a value from AlarmLogServer, wraps it with buildJSUrl under a
 * named signal function, and passes it to executeJavascript on the Handler's thread. Subclasses
 * supply executeJavascript.
 */
package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import android.os.Handler;

import hik.business.os.alarmlog.common.AlarmLogServer;
import hik.business.os.alarmlog.common.business.webview.BaseJSInterface;

public abstract class HDAlarmWebViewCBImpl implements BaseJSInterface.IBaseWebViewCallBack {
    public static final String JS_INTERFACE_NAME = "webinterface";
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * this object, and all posted callbacks run there.
     */
    protected Handler mHandler = new Handler();

    public abstract void executeJavascript(String url);

    @Override
    public void getLanguage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String language = AlarmLogServer.getLanguage();
                String getLaguage = buildJSUrl("signalLanguage", language);
                executeJavascript(getLaguage);
            }
        });
    }

    /**
     * WebView回调
     */
    @Override
    public void onError(String mErrorDescription) {

    }

    /**
     * WebView回调
     */
    @Override
    public void getSessionAndToken(String sessionId) {
        // The session info is read on the calling thread before posting, while language and
        // license are read inside the posted task.
        final String mSessionInfo = AlarmLogServer.getSessionInfo(sessionId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String setSignalSessionAndToken = buildJSUrl("signalSessionAndToken", mSessionInfo);
                executeJavascript(setSignalSessionAndToken);
            }
        });
    }

    @Override
    public void getLicense() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String license = AlarmLogServer.getLicense();
                String getLicense = buildJSUrl("signalLicense", license);
                executeJavascript(getLicense);
            }
        });
    }

    /**
     * 生成js接口的调用url
     */
    public static String buildJSUrl(String functionName, String param) {
        // For example, buildJSUrl("signalLicense", "x") gives
        // "javascript:webinterface.signalLicense(x)". The param is inserted without quotes, so it
        // must already be a valid JavaScript expression.
        return String.format("javascript:%s.%s(%s)", JS_INTERFACE_NAME, functionName, param);
    }
}
