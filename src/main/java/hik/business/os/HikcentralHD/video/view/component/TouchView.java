/*
 * Image view that hands each touch event to a TouchCallback while it is touchable, and behaves as
 * a plain ImageView otherwise. While pressed it fades to 0.2 alpha. StretchableLayout switches the
 * touchable flag to turn an icon's forwarding on and off.
 */
package hik.business.os.HikcentralHD.video.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchView extends ImageView
{
    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface TouchCallback
    {

        /**
         * @param touchView touch view
         * @param event     touch event
         */
        void onTouch(TouchView touchView, MotionEvent event);
    }

    // 可触摸
    private boolean touchable = true;

    private TouchCallback callback;

    public TouchView(Context context)
    {
        super(context);
    }

    public TouchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public boolean isTouchable()
    {
        return touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if(isTouchable() == false)
        {
            return super.onTouchEvent(event);
        }

        // A touchable view must have a callback before it is touched. The event still goes to
        // ImageView and is consumed, so the rest of the gesture keeps arriving here.
        callback.onTouch(this , event);

        super.onTouchEvent(event);
        return true;
    }

    public void setOnTouchCallback(TouchCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void setPressed(boolean pressed)
    {
        super.setPressed(pressed);
        // The alpha follows the pressed state that the framework sets.
        setAlpha(pressed ? 0.2f : 1.0f);

    }

    public void setTouchable(boolean touchable)
    {
        this.touchable = touchable;
    }

}
