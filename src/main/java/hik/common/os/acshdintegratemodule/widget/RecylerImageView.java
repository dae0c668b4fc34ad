/*
 * Adds nothing to ImageView beyond its two constructors, so it behaves exactly like a plain
 * ImageView.
 */
package hik.common.os.acshdintegratemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of a row in a recycled list; the row keeps what the picture belongs to in its tag.
 */
public class RecylerImageView extends ImageView {

    public RecylerImageView(Context context) {
        super(context);
    }

    public RecylerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
