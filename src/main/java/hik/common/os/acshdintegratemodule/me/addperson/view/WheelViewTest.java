/*
 * A ScrollView subclass that only forwards its two constructors, adding no behaviour of its own.
 */
package hik.common.os.acshdintegratemodule.me.addperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class WheelViewTest extends ScrollView {
    public WheelViewTest(Context context) {
        super(context);
    }

    public WheelViewTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
