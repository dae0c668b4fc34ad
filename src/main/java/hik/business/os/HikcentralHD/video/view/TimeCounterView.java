/*
 * Horizontal bar with a small warning icon and a white elapsed-time label. The
 * TimeCounterObservable created in init reports elapsed milliseconds to onTimeUpdate, which shows
 * them as HH:MM:SS. Counting follows visibility: setVisibility(VISIBLE) starts the counter and any
 * other value stops it. The constructors never start it, so the label stays empty until
 * setVisibility is first called with VISIBLE and the first update arrives.
 */
package hik.business.os.HikcentralHD.video.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.business.observable.TimeCounterObservable;

import java.util.Locale;

/**
 * @Description 带计时功能的视图
 */

public class TimeCounterView extends LinearLayout implements TimeCounterObservable.TimeCounterListener {
    /**
     * @Description 计时器
     **/
    private TimeCounterObservable counter;
    /**
     * @Description 时间显示
     **/
    private TextView timeText;

    /**
     * @Description 告警图标，需要手动设置大小
     **/
    private ImageView warningIcon;


    private int iconSize;

    public TimeCounterView(Context context) {
        super(context);
        init(context);
    }


    public TimeCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * @param dp dp值
     * @return 返回具体像素点
     * @Description dp 转换像素
     **/
    private int dpToPx(float dp) {
        // Scales by the display density and truncates; at density 2.0, 8 dp gives 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * @Description 开始计时
     **/
    private void startCounting() {
        counter.start();
    }

    /**
     * @Description 初始化控件信息
     **/
    private void init(Context context) {
        initViews(context);
        counter = new TimeCounterObservable(this);
        setOrientation(HORIZONTAL);
    }


    /**
     * @Description 格式化时间
     **/
    private String formatTime(long timeMs) {
        // Example: 3725000 ms is 3725 s, giving hour 1, min 2, second 5, so "01:02:05". Hours do
        // not wrap, so 90000000 ms gives "25:00:00".
        String format = "%02d:%02d:%02d";
        long timeS = timeMs / 1000;
        int hour = (int) (timeS / 3600);
        int min = (int) (timeS % 3600) / 60;
        int second = (int) (timeS % 60);
        return String.format(Locale.getDefault(), format, hour, min, second);
    }

    /**
     * @Description 停止计时
     **/
    private void stopCounting() {
        counter.stop();
    }

    /**
     * @Description 初始化控件
     **/
    private void initViews(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        // Fixed 8 dp square for the warning icon, which is added before the text, so it sits on
        // the left.
        iconSize = dpToPx(8);
        timeText = new TextView(context);
        warningIcon = new ImageView(context);
        warningIcon.setImageResource(R.mipmap.os_hcm_warning_sign);
        LinearLayout.LayoutParams imageParam =
                new LinearLayout.LayoutParams(iconSize, iconSize);
        addView(warningIcon, imageParam);
        // The text takes the rest of the row, and its centre gravity centres the time in that
        // space.
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(timeText, textParam);
        timeText.setTextColor(Color.parseColor("#FFFFFF"));
        // A bare size is taken in scaled pixels (sp), so it follows the user's font scale.
        timeText.setTextSize(12);
        timeText.setGravity(Gravity.CENTER);
    }


    @Override
    public void onTimeUpdate(final long timeMs) {
        String string = formatTime(timeMs);
        //刷新UI
        timeText.setText(string);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Runs after the superclass call, so both the displayed state and the counter follow every
        // visibility change, including GONE and INVISIBLE, which both stop it.
        if (visibility == VISIBLE) {
            startCounting();
        } else {
            stopCounting();
        }
    }


}
