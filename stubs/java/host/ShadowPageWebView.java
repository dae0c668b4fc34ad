package host;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import standin.MapData;

/**
 * The device's web view with the server's pages standing in: no page runs here, so each script
 * the app evaluates in a page is also handed to the e-map page's stand-in ({@link MapData#page}),
 * which keeps what the page would do on the server (the map shown, label changes).
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        // Beyond what WebView does, every evaluated script is also passed to MapData.page.
        MapData.page(script);
    }
}
