/*
 * A WebView that calls a registered DisplayFinish callback after each draw pass.
 */
package hik.business.os.alarmlog.hd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class HDMyWebView extends WebView {

    public HDMyWebView(Context context) {
        super(context);
    }

    public HDMyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRendered = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Records whether the page has any content height when this draw runs.
        isRendered = getContentHeight() > 0;
        if (df != null) {
            // This runs on every onDraw, not only the first, so After can be called many times.
            df.After();
        }
    }

    DisplayFinish df;

    public interface DisplayFinish {
        void After();
    }

    public void setDf(DisplayFinish df) {
        this.df = df;
    }
}
