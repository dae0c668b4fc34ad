/*
 * WebView for the alarm's related map that refuses to handle touch events itself.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import hik.business.os.alarmlog.common.business.webview.BaseWebView;

public class HDAlarmRelativeMapWebview extends BaseWebView {

    public HDAlarmRelativeMapWebview(Context context) {
        super(context);
    }

    public HDAlarmRelativeMapWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the view does not consume the touch, so Android sends it on to the
        // parent and does not deliver the rest of that gesture here.
        return false;
    }
}
