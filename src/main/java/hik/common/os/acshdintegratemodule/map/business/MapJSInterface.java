/*
 * Bridge that a WebView page calls into: each method marked @JavascriptInterface forwards the
 * page's request or event, with its string argument unchanged, to one IWebViewCallBack, and does
 * nothing when that callback is null. The getter-style methods return void, so any reply to the
 * page has to travel back by a separate call.
 */
package hik.common.os.acshdintegratemodule.map.business;

import android.webkit.JavascriptInterface;

import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.alarmlog.common.business.webview.BaseJSInterface;

public class MapJSInterface extends BaseJSInterface {

    /**
     * The same object is passed to the base constructor; it is kept here with the narrower type so
     * the map-specific callback methods can be called.
     */
    private IWebViewCallBack mCallBack;

    public MapJSInterface(IWebViewCallBack callBack) {
        super(callBack);
        mCallBack = callBack;
    }

    /**
     * WebView invokes JavaScript interface methods on a background thread, not the UI thread, so
     * callbacks that touch views must switch threads themselves.
     */
    @JavascriptInterface
    public void onGetSiteID() {
        if (mCallBack != null) {
            mCallBack.getSiteID();
        }
    }

    @JavascriptInterface
    public void onGetMapID() {
        if (mCallBack != null) {
            mCallBack.getMapID();
        }
    }

    @JavascriptInterface
    public void onGetResource() {
        if (mCallBack != null) {
            mCallBack.getResource();
        }
    }

    @JavascriptInterface
    public void onSendSelectedIconList(String list) {
        if (mCallBack != null) {
            Logger.log("123", "onSendSelectedIconList");
            mCallBack.onIconsSelected(list);
        }
    }

    @JavascriptInterface
    public void onSendSelectIcon(String icon) {
        if (mCallBack != null) {
            Logger.log("123", "onSendSelectIcon");
            mCallBack.onIconSelected(icon);
        }
    }

    @JavascriptInterface
    public void onSendDeselectIcon(String icon) {
        if (mCallBack != null) {
            mCallBack.onIconDeselected(icon);
        }
    }

    @JavascriptInterface
    public void onGetAlarmInfo(String id) {
        if (mCallBack != null) {
            Logger.log("123", "onGetAlarmInfo");
            mCallBack.getAlarmInfo(id);
        }
    }

    @JavascriptInterface
    public void onSendClickedIcon(String id) {
        if (mCallBack != null) {
            Logger.log("123", "onSendClickedIcon");
            mCallBack.onIconClick(id);
        }
    }

    public interface IWebViewCallBack extends BaseJSInterface.IBaseWebViewCallBack {
        void getSiteID();

        void getMapID();

        void getResource();

        void onIconsSelected(String list);

        void onIconSelected(String id);

        void onIconDeselected(String id);

        void getAlarmInfo(String id);

        void onIconClick(String id);
    }
}
