/*
 * A ScrollView subclass that adds no behaviour; both constructors only pass the context and XML
 * attributes to ScrollView.
 */
package hik.business.os.HikcentralHD.person.view;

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
