/*
 * A WebView that enables JavaScript and DOM storage when created. Both constructors call init(),
 * so views made in code and views inflated from a layout get the same settings.
 */
package hik.business.os.alarmlog.common.business.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView for the server's pages, which need JavaScript and DOM storage.
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
