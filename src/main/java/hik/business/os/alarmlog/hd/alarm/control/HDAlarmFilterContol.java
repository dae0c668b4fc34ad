/*
 * Connects the alarm filter view module to the category and priority requests and to the fragment
 * control. The constructor builds the view module from the root view and hands it this object as
 * its control. Category and priority lists come back through the two finish callbacks and are
 * pushed into the view with a null entry at the front. When OK is pressed, the chosen filter
 * values go to the fragment control, and the pop window set through setAttachFragment is dismissed
 * if one was set. setParam forwards the current filter values into the view module.
 */
package hik.business.os.alarmlog.hd.alarm.control;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmCategory;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmCategoryAction;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmPriority;
import hik.business.os.alarmlog.common.business.actions.RequestAlarmPriorityAction;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFilterTimeChooseViewModule;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFilterViewModuleNew;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmfilterPopWindow;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFilterControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFragmentControl;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * <p>
 * HDAlarmFilter逻辑处理类
 */
public class HDAlarmFilterContol implements RequestAlarmCategoryAction.OnRequestAlarmCategoryFinishListener, RequestAlarmPriorityAction.OnRequestAlarmPriorityFinishListener, IHDAlarmFilterControl {
    private Context mContext;
    /**
     * Receives the confirmed filter values in onOKButtonClick; it is null-checked there, so a
     * missing fragment control only skips that forwarding.
     */
    IHDAlarmFragmentControl mAlarmFragmentControl;
    HDAlarmFilterViewModuleNew mAlarmFilterViewModule;
    /**
     * Stays null until setAttachFragment is called, in which case onOKButtonClick forwards the
     * values but dismisses nothing.
     */
    private HDAlarmfilterPopWindow mPopWindow;

    public HDAlarmFilterContol(Context context, View rootView, IHDAlarmFragmentControl fragmentControl) {
        this.mContext = context;
        this.mAlarmFragmentControl = fragmentControl;
        mAlarmFilterViewModule = HDAlarmFilterViewModuleNew.newInstance(rootView);
        // Registers this object as the view module's IHDAlarmFilterControl, which is the view's
        // route back to the data requests and the OK handling below.
        mAlarmFilterViewModule.setControl(this);

    }

    @Override
    public void setVisible(boolean isShow) {
    }

    @Override
    public void showOrHide() {

    }

    @Override
    public void getCategoryData() {
        // This object is passed as the listener, so the list comes back through
        // onRequestAlarmCategoryFinish.
        new RequestAlarmCategory().getCategoryList(this);
    }

    @Override
    public void getProprityData() {
        new RequestAlarmPriority().getPriorityList(this);
    }

    @Override
    public void onOKButtonClick(HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL timeInterval,
                                Calendar startTime, Calendar endTime, int markStatus, int affirmStatus,
                                OSAlarmPriority priority, OSAlarmCategory category) {
        if (mAlarmFragmentControl != null) {
            this.mAlarmFragmentControl.onConfirmFilterParam(timeInterval, startTime, endTime, markStatus, affirmStatus, priority, category);

        }
        if (!(null == mPopWindow)) {
            mPopWindow.dismiss();
        }
    }

    @Override
    public void onRequestAlarmCategoryFinish(XCError error, ArrayList<OSAlarmCategory> alarmCategoryArrayList) {
        // Loading is dismissed before the result is checked, so the indicator clears on both
        // success and failure.
        mAlarmFilterViewModule.dismissLoading();
        if (XCResultChecker.checkResult(error, XCResultChecker.SUCCESS)) {
            // Inserts a null at index 0 of the list that was passed in; three returned categories
            // become four entries with null first.
            alarmCategoryArrayList.add(0, null);
            mAlarmFilterViewModule.updateCategoryData(alarmCategoryArrayList);
        } else {
            // On failure the view still gets a one-element list holding only null rather than an
            // empty list, matching the leading null of the success path.
            ArrayList<OSAlarmCategory> datas = new ArrayList<>();
            datas.add(0, null);
            mAlarmFilterViewModule.updateCategoryData(datas);
        }
    }

    @Override
    public void onRequestAlarmPriorityFinish(XCError error, ArrayList<OSAlarmPriority> alarmPriorityArrayList) {
        mAlarmFilterViewModule.dismissLoading();
        if (XCResultChecker.checkResult(error, XCResultChecker.SUCCESS)) {
            // Same pattern as for categories: the received priority list is changed in place so
            // that it starts with null.
            alarmPriorityArrayList.add(0, null);
            mAlarmFilterViewModule.updatePriorityData(alarmPriorityArrayList);
        } else {
            ArrayList<OSAlarmPriority> datas = new ArrayList<>();
            datas.add(0, null);
            mAlarmFilterViewModule.updatePriorityData(datas);
        }
    }

    /**
     * Stores the pop window that onOKButtonClick dismisses after the filter values are confirmed.
     */
    public void setAttachFragment(HDAlarmfilterPopWindow popWindow) {
        this.mPopWindow = popWindow;
    }

    @Override
    public void setParam(HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL timeInterval, Calendar start, Calendar end, int markState, int affrimState, OSAlarmPriority priority, OSAlarmCategory category) {
        // Guards against forwarding before the view module exists; the constructor always creates
        // it.
        if (mAlarmFilterViewModule != null) {
            mAlarmFilterViewModule.setParam(timeInterval, start, end, markState, affrimState, priority, category);
        }
    }
}
