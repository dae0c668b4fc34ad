/*
 * Image button that fades to 40% opacity while disabled. While it is selected, it draws a white
 * rectangular outline over its normal image.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 不可用时半透明显示的图片按钮；选中（打开）时加白框。
 */
public class AlphaImageButton extends ImageButton {
    /**
     * One Paint is shared by every instance and configured once in the static block, so any change
     * to it would affect all buttons.
     */
    private static final Paint FRAME = new Paint();

    static {
        FRAME.setColor(Color.WHITE);
        FRAME.setStyle(Paint.Style.STROKE);
        FRAME.setStrokeWidth(4);
    }

    public AlphaImageButton(Context context) {
        super(context);
    }

    public AlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Opacity follows every setEnabled call: 1.0 when enabled, 0.4 when disabled.
        setAlpha(enabled ? 1.0f : 0.4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            // The rectangle is inset by half the 4px stroke. A stroke centred on 2..width-2 covers
            // 0..4 and width-4..width, so the frame stays inside the view's bounds.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, FRAME);
        }
    }
}
