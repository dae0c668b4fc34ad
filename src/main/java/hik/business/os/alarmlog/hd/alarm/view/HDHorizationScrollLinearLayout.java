/*
 * A LinearLayout whose content can scroll smoothly to a target offset: smoothScrollTo starts a
 * Scroller animation, and computeScroll, called during each draw, applies the Scroller's current
 * position until it finishes.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/*
 * 功能描述：横向滚动控件
 */
public class HDHorizationScrollLinearLayout extends LinearLayout{
    public HDHorizationScrollLinearLayout(Context context) {
        super(context);
    }

    public HDHorizationScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context here.
     */
    private Scroller mScroller = new Scroller(getContext());

    @Override
    public void computeScroll(){
        if(mScroller.computeScrollOffset()){
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Requesting another frame keeps computeScroll being called until computeScrollOffset
            // returns false.
            postInvalidate();
        }
    }

    /**
     * The Scroller takes distances, not targets: going from scroll x 100 to mDestX 300 gives
     * deltaX 200, and scrollDelta is passed as the duration in milliseconds.
     */
    public void smoothScrollTo(int mDestX , int mDestY , int scrollDelta){
        int oldScrollX = getScrollX();
        int oldScrollY = getScrollY();

        int deltaX , deltaY;
        deltaX = mDestX- oldScrollX;
        deltaY = mDestY- oldScrollY;

        mScroller.startScroll(oldScrollX , oldScrollY , deltaX , deltaY , scrollDelta);
        invalidate();
    }
}
