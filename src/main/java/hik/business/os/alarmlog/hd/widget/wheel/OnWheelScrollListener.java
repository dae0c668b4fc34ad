package hik.business.os.alarmlog.hd.widget.wheel;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when Wheel scrolling started
 * <p>
 * The onScrollingFinished() method is called when Wheel scrolling ended
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started
     *
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingStarted(HDWheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended
     *
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingFinished(HDWheelView wheel);
}
