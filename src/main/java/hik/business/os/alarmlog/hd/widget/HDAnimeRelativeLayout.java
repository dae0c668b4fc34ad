/*
 * A RelativeLayout that slides sideways in and out: changeState checks the current visibility and
 * starts either a show animation that moves the view from 600 pixels to the right back to its
 * laid-out position, or a hide animation that moves it the other way. Each animation lasts 300 ms.
 * The show listener makes the view VISIBLE when it starts and the hide listener makes it GONE when
 * it ends, so visibility is what drives the next toggle. An optional listener is called at the
 * start of each animation.
 */
package hik.business.os.alarmlog.hd.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HDAnimeRelativeLayout extends RelativeLayout {

    public HDAnimeRelativeLayout(Context context) {
        super(context);
        init();
    }

    public HDAnimeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HDAnimeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    private OnRelativeLayoutAnimationChangeListener mOnRelativeLayoutAnimationChangeListener;

    private void init() {
        showAnimator = new ObjectAnimator();
        // translationX runs from 600 to 0 pixels, so the view enters from 600 px right of its
        // resting place and stops at its normal position.
        showAnimator = ObjectAnimator.ofFloat(this, "translationX", 600, 0);
        showAnimator.setDuration(300);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (mOnRelativeLayoutAnimationChangeListener != null)
                    mOnRelativeLayoutAnimationChangeListener.onRelativeLayoutAnimationStart();
                // VISIBLE is set as soon as the slide begins, so the view is not drawn as GONE
                // while it moves, and a changeState call during the slide sees VISIBLE and starts
                // the hide.
                setVisibility(VISIBLE);
                super.onAnimationStart(animation);
            }
        });
        hideAnimator = new ObjectAnimator();
        hideAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, 600);
        hideAnimator.setDuration(300);
        hideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is set only after the slide ends, so the view stays drawn while it leaves,
                // and getVisibility still reads VISIBLE until then.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The hide animation reports through onRelativeLayoutAnimationEnd at its start, so
                // a listener gets Start when showing begins and End when hiding begins.
                if (mOnRelativeLayoutAnimationChangeListener != null)
                    mOnRelativeLayoutAnimationChangeListener.onRelativeLayoutAnimationEnd();
                super.onAnimationStart(animation);
            }
        });
    }

    private void endAnima() {
        hideAnimator.start();
    }

    private void startAnima() {
        showAnimator.start();
    }

    public void changeState() {
        // INVISIBLE matches neither branch, so a view set INVISIBLE elsewhere is left as it is.
        if (getVisibility() == GONE) {
            startAnima();
        } else if (getVisibility() == VISIBLE) {
            endAnima();
        }

    }

    public void setOnRelativeLayoutAnimationChangeListener(OnRelativeLayoutAnimationChangeListener onRelativeLayoutAnimationChangeListener) {
        this.mOnRelativeLayoutAnimationChangeListener = onRelativeLayoutAnimationChangeListener;
    }

    public interface OnRelativeLayoutAnimationChangeListener {
        void onRelativeLayoutAnimationStart();

        void onRelativeLayoutAnimationEnd();
    }
}
