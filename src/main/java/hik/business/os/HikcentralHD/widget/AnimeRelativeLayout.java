/*
 * A relative layout whose toggle hides it when it is visible and shows it otherwise.
 */
package hik.business.os.HikcentralHD.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 侧滑面板：toggle在显示和隐藏之间切换
 */
public class AnimeRelativeLayout extends RelativeLayout {

    public AnimeRelativeLayout(Context context) {
        super(context);
    }

    public AnimeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggle() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        } else {
            // Both INVISIBLE and GONE count as hidden here; bringToFront then moves the panel
            // above its siblings so it is not drawn under them.
            setVisibility(View.VISIBLE);
            bringToFront();
        }
    }
}
