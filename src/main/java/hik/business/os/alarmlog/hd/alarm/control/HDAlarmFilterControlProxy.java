/*
 * Wraps one HDAlarmfilterPopWindow, created in the constructor from the context, root view and
 * fragment control. setParam passes the filter values straight to it. showOrHide always calls show
 * on the window, so repeated calls never hide it.
 */
package hik.business.os.alarmlog.hd.alarm.control;

import android.content.Context;
import android.view.View;

import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFilterTimeChooseViewModule;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmfilterPopWindow;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFilterControlProxy;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFragmentControl;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.Calendar;

/**
 * <p>
 * HDAlarmFilter代理类
 */
public class HDAlarmFilterControlProxy implements IHDAlarmFilterControlProxy {
    /**
     * Final, so each proxy owns exactly one window; a fresh window is made only by building a new
     * proxy.
     */
    private final HDAlarmfilterPopWindow mHDAlarmfilterPopWindow;

    public HDAlarmFilterControlProxy(Context context, View rootView, IHDAlarmFragmentControl fragmentControl) {
        mHDAlarmfilterPopWindow = new HDAlarmfilterPopWindow(context, rootView, fragmentControl);
    }

    @Override
    public void setParam(HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL timeInterval, Calendar start, Calendar end, int markState, int affrimState, OSAlarmPriority priority, OSAlarmCategory category) {
        mHDAlarmfilterPopWindow.setParam(timeInterval, start, end, markState, affrimState, priority, category);
    }

    @Override
    public void showOrHide() {
        mHDAlarmfilterPopWindow.show();
    }
}
