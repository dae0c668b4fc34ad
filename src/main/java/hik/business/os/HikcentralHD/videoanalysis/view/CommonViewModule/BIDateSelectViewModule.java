/*
 * Runs a calendar panel for picking a single day. Setup gives the calendar month-name resources, a
 * fixed date range and today's date. Tapping a day passes the chosen Calendar to the registered
 * listener and hides the panel. Tapping the left-side view hides the panel without selecting
 * anything, and show and updateDate let callers change visibility and the highlighted date.
 */
package hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule;

import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.hikcentral.widget.calendar.CalendarView;
import hik.common.os.hikcentral.widget.calendar.OnSingleClickListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BIDateSelectViewModule extends BaseView implements View.OnClickListener {
    private final String TAG = "PlaybackDateSelectViewModule";

    private View mLeftView;
    private CalendarView mCalendarView;

    private OnSelectTimeListener mOnSelectTimeListener;

    public BIDateSelectViewModule(View rootView) {
        super(rootView);
    }

    /**
     * Keys 1 to 12 map each month number to its name resource. The map is a raw HashMap returned
     * under the typed signature.
     */
    private Map<Integer, Integer> initMothMsgList() {
        Map map = new HashMap();
        map.put(1, R.string.os_hcm_January);
        map.put(2, R.string.os_hcm_February);
        map.put(3, R.string.os_hcm_March);
        map.put(4, R.string.os_hcm_April);
        map.put(5, R.string.os_hcm_May);
        map.put(6, R.string.os_hcm_June);
        map.put(7, R.string.os_hcm_July);
        map.put(8, R.string.os_hcm_August);
        map.put(9, R.string.os_hcm_September);
        map.put(10, R.string.os_hcm_October);
        map.put(11, R.string.os_hcm_November);
        map.put(12, R.string.os_hcm_December);
        return map;
    }

    @Override
    protected void initData() {
        mCalendarView.setMothMsg(initMothMsgList());
        // Both bounds are passed as strings, so the calendar parses them itself.
        mCalendarView.setDateRange("2001-01-01", "2038-2-25");
        Calendar calendar = Calendar.getInstance();
        mCalendarView.setCurDate(calendar);
    }

    @Override
    protected void initListener() {
        mLeftView.setOnClickListener(this);

        mCalendarView.setOnSingleClickListener(new OnSingleClickListener() {

            @Override
            public void onClick(Calendar calendar) {
                // With no listener registered, tapping a day does nothing and the panel stays
                // visible.
                if(mOnSelectTimeListener == null) {
                    return;
                }

                mOnSelectTimeListener.onSelect(calendar);
                // The panel hides only after the listener has received the date.
                getRootView().setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initView() {
        mCalendarView = (CalendarView) findViewById(R.id.playback_calendar_layout);
        mLeftView = findViewById(R.id.view_left);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_left) {
            show(false);
        }
    }

    public static BIDateSelectViewModule newInstance(View rootView) {
        BIDateSelectViewModule dateSelectViewModule = new BIDateSelectViewModule(rootView);
        dateSelectViewModule.onCreateView();
        return dateSelectViewModule;
    }


    public void show(boolean isShow) {
        getRootView().setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setWeekDayColor(int color) {
    }

    /**
     * The guard covers an instance built with the public constructor without onCreateView, when
     * mCalendarView is still null.
     */
    public void updateDate(Calendar calendar) {
        if(mCalendarView != null) {
            mCalendarView.setCurDate(calendar);
        }
    }

    public void setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
        mOnSelectTimeListener = onSelectTimeListener;
    }

    public interface OnSelectTimeListener {
        void onSelect(Calendar calendar);
    }


}
