/*
 * A switch whose change callback also hands back the switch itself.
 */
package hik.business.os.HikcentralHD.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * 设置项中的开关，回调中带回本控件
 */
public class ShSwitchButton extends Switch {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ShSwitchButton view, boolean isChecked);
    }

    public ShSwitchButton(Context context) {
        super(context);
    }

    public ShSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads the CompoundButton setter rather than overriding it, and wraps the listener in one
     * that passes this switch. Each call replaces the previous listener, and the listener must not
     * be null because the wrapper calls it unconditionally.
     */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(ShSwitchButton.this, isChecked);
            }
        });
    }
}
