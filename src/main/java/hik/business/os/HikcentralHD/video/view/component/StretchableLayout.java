/*
 * Horizontal panel that switches between two states. Folded, it shows only the right-hand icon;
 * expanded, it shows a left icon, a one-line hint and the right icon. Sizes, drawables and hint
 * styling come from XML attributes when they are given. A click on the folded panel expands it,
 * fold collapses it, and every setState call is reported to the Callback. Touches on the right
 * icon are forwarded as onFoldedTouch and touches on the left icon as onExpandedTouch. Folding
 * marks the right icon untouchable, so it forwards touches only while the panel is expanded.
 */
package hik.business.os.HikcentralHD.video.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;

public class StretchableLayout extends LinearLayout implements View.OnClickListener,TouchView.TouchCallback
{

    public enum State
    {
        EXPANDED,
        FOLDED
    }

    /**
     * Receives state changes and the touch streams of the two icons.
     */
    public interface Callback
    {
        void onStateChanged(StretchableLayout stretchableLayout, State state);

        void onFoldedTouch(StretchableLayout stretchableLayout, MotionEvent event);

        void onExpandedTouch(StretchableLayout stretchableLayout, MotionEvent event);
    }

    // 面板状态
    private State state;

    // 右侧图像
    private Drawable foldedDrawable;

    // 中间提示文字
    private String hintText;

    // 中间提示文字颜色
    private int hintTextColor;

    // 中间提示文字尺寸
    private int hintTextSize;

    // 左侧图像
    private Drawable expandedDrawable;

    // 折叠宽度
    private int foldedWidth;

    // 展开宽度
    private int expandedWidth;

    // 左侧图像
    private TouchView leftTouchView;

    // 提示文字
    private TextView hintTextView;

    // 右侧图像
    private TouchView rightTouchView;

    private Callback callback;

    public StretchableLayout(Context context)
    {
        super(context);
        // Defaults that readAttributes overrides from XML. With no attributes, the drawables and
        // hint stay null and both widths stay 0.
        hintTextColor = 0xfff2f2f2;
        hintTextSize = 16;
        state = State.FOLDED;
        initLayout(context, null);
    }

    public StretchableLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        hintTextColor = 0xfff2f2f2;
        hintTextSize = 16;
        state = State.FOLDED;
        initLayout(context, attrs);
    }

    public StretchableLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        hintTextColor = 0xfff2f2f2;
        hintTextSize = 16;
        state = State.FOLDED;
        initLayout(context, attrs);
    }

    /**
     * Adds the three children in order: left icon, hint, right icon. Both icons are squares of
     * foldedWidth, and the hint takes the rest of expandedWidth; with expandedWidth 300 and
     * foldedWidth 48 the hint gets 300 − 96 = 204. It must run after readAttributes, because it
     * uses every value that method fills in.
     */
    private void initViews(Context context)
    {
        this.setOrientation(HORIZONTAL);
        leftTouchView = new TouchView(context);
        leftTouchView.setImageDrawable(expandedDrawable);
        leftTouchView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftTouchView.setBackground(null);
        leftTouchView.setOnTouchCallback(this);

        LinearLayout.LayoutParams layoutParams = new LayoutParams(foldedWidth, foldedWidth);
        this.addView(leftTouchView, layoutParams);

        hintTextView = new TextView(context);
        hintTextView.setTextColor(hintTextColor);
        hintTextView.setEllipsize(TextUtils.TruncateAt.END);
        hintTextView.setSingleLine();
        hintTextView.setMaxLines(1);
        hintTextView.setGravity(Gravity.CENTER);
        hintTextView.setText(hintText);
        hintTextView.setTextSize(hintTextSize);

        layoutParams = new LayoutParams(expandedWidth - foldedWidth * 2, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(hintTextView, layoutParams);

        rightTouchView = new TouchView(context);
        rightTouchView.setImageDrawable(foldedDrawable);
        rightTouchView.setBackground(null);
        rightTouchView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightTouchView.setOnTouchCallback(this);
        layoutParams = new LayoutParams(foldedWidth, foldedWidth);
        this.addView(rightTouchView, layoutParams);

        // Applies the initial FOLDED state so visibility and click handling match it from the
        // start. callback is still null here, so nothing is notified.
        setState(state);
    }

    private void initLayout(Context context, AttributeSet attrs)
    {
        readAttributes(context, attrs);
        initViews(context);
    }

    /**
     * Folding makes this layout its own click listener, so the next tap expands it. Expanding
     * removes that listener, so taps on the expanded panel leave the state alone until fold is
     * called. The callback is notified on every call, even when the state does not change.
     */
    private void setState(State state)
    {
        this.state = state;
        if (this.state == State.FOLDED)
        {
            this.setOnClickListener(this);
            rightTouchView.setTouchable(false);
            leftTouchView.setVisibility(GONE);
            hintTextView.setVisibility(GONE);
        }
        else
        {
            rightTouchView.setTouchable(true);
            leftTouchView.setVisibility(VISIBLE);
            hintTextView.setVisibility(VISIBLE);
            this.setOnClickListener(null);
        }

        if(callback != null)
        {
            callback.onStateChanged(this , this.state);
        }
    }

    /**
     * Dimensions are read in pixels and truncated to int. The hint size is converted back from
     * pixels to sp with scaledDensity, because the one-argument setTextSize takes sp. At
     * scaledDensity 2.0 a 32-px attribute gives 16, and the 16 sp default round-trips to 16.
     */
    private void readAttributes(Context context, AttributeSet attrs)
    {
        // 若未指定属性，使用默认值
        if (attrs == null)
        {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StretchableLayout);
        foldedDrawable = ta.getDrawable(R.styleable.StretchableLayout_FoldedDrawable);
        expandedDrawable = ta.getDrawable(R.styleable.StretchableLayout_ExpandedDrawable);
        foldedWidth = (int) ta.getDimension(R.styleable.StretchableLayout_FoldedWidth, 0.0f);
        expandedWidth = (int) ta.getDimension(R.styleable.StretchableLayout_ExpandedWidth, 0.0f);
        hintText = ta.getString(R.styleable.StretchableLayout_HintText);
        hintTextColor = ta.getColor(R.styleable.StretchableLayout_HintTextColor, hintTextColor);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        hintTextSize = Math.round(ta.getDimension(R.styleable.StretchableLayout_HintTextSize, hintTextSize * scaledDensity) / scaledDensity);

        // A missing hint attribute becomes an empty string.
        if (hintText == null)
        {
            hintText = "";
        }

        // Returns the TypedArray to the framework; this must come after the last read.
        ta.recycle();
    }

    public void fold()
    {
        setState(State.FOLDED);
    }

    /**
     * Every event first sets alpha to 0.3 and ACTION_UP then sets it back to 1.0, so the icon
     * looks dimmed for the length of the touch.
     */
    @Override
    public void onTouch(TouchView touchView, MotionEvent event)
    {
        touchView.setAlpha(0.3f);
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            touchView.setAlpha(1.0f);
        }
        // Only the two icons register this layout as their callback, so anything other than the
        // right icon is the left icon.
        if (touchView == rightTouchView)
        {
            if(callback != null)
            {
                callback.onFoldedTouch(this, event);
            }
        }
        else
        {
            if(callback != null)
            {
                callback.onExpandedTouch(this, event);
            }
        }
    }

    /**
     * 点击展开
     */
    @Override
    public void onClick(View v)
    {
        setState(State.EXPANDED);
    }


    /**
     * The callback is not told the current state when it is set; it sees only later changes.
     */
    public void setOnTouchCallback(Callback callback)
    {
        this.callback = callback;
    }

}
