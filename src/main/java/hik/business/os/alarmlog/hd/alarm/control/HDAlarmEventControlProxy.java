/*
 * Builds one alarm event pop window from the given context, root view and fragment control, and
 * keeps it to show later.
 */
package hik.business.os.alarmlog.hd.alarm.control;

import android.content.Context;
import android.view.View;

import hik.business.os.alarmlog.hd.alarm.view.HDAlarmEventPopWindow;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFragmentControl;

public class HDAlarmEventControlProxy {
    private final HDAlarmEventPopWindow mAlarmEventPopWindow;
    private View mRootview;

    public HDAlarmEventControlProxy(Context context, View rootView, IHDAlarmFragmentControl fragmentControl) {
        mRootview = rootView;
        mAlarmEventPopWindow = new HDAlarmEventPopWindow(context, rootView, fragmentControl);
    }

    /**
     * Calls show() on the window built in the constructor; repeated calls reuse that same
     * instance.
     */
    public void showOrHide(){
        mAlarmEventPopWindow.show();
    }
}
