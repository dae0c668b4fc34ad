/*
 * Wraps the whole alarm filter panel: it builds the time chooser and the other-condition module on
 * its own root view and ties the Reset and OK buttons to them. OK gathers the interval, start and
 * end from the time chooser and the mark status, alarm status, priority and category from the
 * other module, and hands all of them to the IHDAlarmFilterControl in a single onOKButtonClick
 * call. Priority and category lists and saved parameters are passed straight through to the child
 * modules.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.base.HDBaseViewModule;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFilterControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFilterViewModule;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.ArrayList;
import java.util.Calendar;

public class HDAlarmFilterViewModuleNew extends HDBaseViewModule implements View.OnClickListener, IHDAlarmFilterViewModule {

    public static HDAlarmFilterViewModuleNew newInstance(View parents) {
        HDAlarmFilterViewModuleNew moduleNew = new HDAlarmFilterViewModuleNew(parents);
        moduleNew.onCreateView();

        return moduleNew;
    }

    public HDAlarmFilterViewModuleNew(Context context, View rootView) {
        super(context, rootView);
    }

    public HDAlarmFilterViewModuleNew(View rootView) {
        super(rootView);
    }

    /**
     * Both children share this module's root view, so their view lookups search the same layout as
     * the Reset and OK buttons.
     */
    private HDAlarmFilterTimeChooseViewModule mHDAlarmFilterTimeChooseViewModule;
    private HDAlarmFilterOtherConditionViewModule mHDAlarmFilterOtherConditionViewModule;
    private TextView mResetButton;
    private TextView mOKButton;
    /**
     * Only setControl assigns this, so setControl has to run before the OK button can deliver
     * anything.
     */
    private IHDAlarmFilterControl mControl;

    private void resetParam() {
        mHDAlarmFilterTimeChooseViewModule.resetTime();
        mHDAlarmFilterOtherConditionViewModule.resetParam();
    }

    /**
     * Arguments follow onOKButtonClick's order: interval, start, end, then mark status, alarm
     * status, priority and category. The Calendars are the time chooser's live fields, not copies.
     */
    private void confirmFilterParam() {
        mControl.onOKButtonClick(mHDAlarmFilterTimeChooseViewModule.getTimeInterval(),
                                 mHDAlarmFilterTimeChooseViewModule.getStartTime(),
                                 mHDAlarmFilterTimeChooseViewModule.getEndTime(),
                                 mHDAlarmFilterOtherConditionViewModule.getDefaultMarkStatus(),
                                 mHDAlarmFilterOtherConditionViewModule.getDefaultAlarmStatus(),
                                 mHDAlarmFilterOtherConditionViewModule.getDefaultPriority(),
                                 mHDAlarmFilterOtherConditionViewModule.getDefaultCategory());
    }


    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    protected void initView() {
        mResetButton = getRootView().findViewById(R.id.alarm_filter_reset_button);
        mOKButton = getRootView().findViewById(R.id.alarm_filter_ok_button);
    }

    /**
     * The children are created here; setControl, the update methods and setParam all go through
     * them, so those calls need this step done first.
     */
    @Override
    protected void initData() {
        mHDAlarmFilterTimeChooseViewModule = HDAlarmFilterTimeChooseViewModule.newInstance(getRootView());
        mHDAlarmFilterOtherConditionViewModule = HDAlarmFilterOtherConditionViewModule.newInstance(getRootView());
    }

    @Override
    protected void initListener() {
        mResetButton.setOnClickListener(this);
        mOKButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.alarm_filter_reset_button) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_FILTERRESET);
            resetParam();
        } else if (id == R.id.alarm_filter_ok_button) {
            confirmFilterParam();
        }
    }

    @Override
    public void setControl(IHDAlarmFilterControl control) {
        mControl = control;
        mHDAlarmFilterOtherConditionViewModule.setControl(control);
    }

    public HDAlarmFilterTimeChooseViewModule getAlarmFilterTimeChooseViewModule() {
        return mHDAlarmFilterTimeChooseViewModule;
    }

    public HDAlarmFilterOtherConditionViewModule getAlarmFilterOtherConditionViewModule() {
        return mHDAlarmFilterOtherConditionViewModule;
    }

    @Override
    public void updatePriorityData(ArrayList<OSAlarmPriority> priorities) {
        mHDAlarmFilterOtherConditionViewModule.updatePriorityData(priorities);
    }

    @Override
    public void updateCategoryData(ArrayList<OSAlarmCategory> categories) {
        mHDAlarmFilterOtherConditionViewModule.updateCategoryData(categories);
    }

    /**
     * Splits saved filter values between the two children; for a preset interval the time chooser
     * recomputes the passed start and end from the current clock.
     */
    @Override
    public void setParam(HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL timeInterval, Calendar
            startTime, Calendar endTime, int defaultMarkStatus, int defaultAlarmStatus,
            OSAlarmPriority defaultPriority, OSAlarmCategory defaultCategory) {
        mHDAlarmFilterTimeChooseViewModule.setParam(timeInterval, startTime, endTime);
        mHDAlarmFilterOtherConditionViewModule.setParam(defaultMarkStatus, defaultAlarmStatus,
                defaultPriority, defaultCategory);
    }
}
