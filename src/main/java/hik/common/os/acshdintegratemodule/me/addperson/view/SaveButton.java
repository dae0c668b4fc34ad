/*
 * Text button that switches its enabled state and dims itself to 40 percent opacity while
 * disabled, so the form shows when saving is unavailable.
 */
package hik.common.os.acshdintegratemodule.me.addperson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The save button of the person form; it is dimmed while saving is not possible.
 */
public class SaveButton extends TextView {

    public SaveButton(Context context) {
        super(context);
    }

    public SaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting both together keeps click handling and appearance in step.
     */
    public void setEnableAndBg(boolean enable) {
        setEnabled(enable);
        setAlpha(enable ? 1f : 0.4f);
    }
}
