/*
 * Declares the callbacks that the main alarm fragment's controller handles. These cover list
 * updates for mark, acknowledge and alarm count, item selection and batch-acknowledge mode, the
 * filter and event-trigger buttons, and teardown.
 */
package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFilterTimeChooseViewModule;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

import java.util.Calendar;

public interface IHDAlarmFragmentControl {


    void updateFilterIcon(boolean hasFilter);

    void updateEventIcon(boolean hasEvent);

    void finish();

    void alarmNumberChange();

    void onDestory();

    void updateListMarkStatus();

    void updateListAcknowledgeStatus();

    void onClickAlarm(AlarmItem item);

    void updateBatchAffirmList(int count);

    void selectAllAlarm(boolean checked);

    void onAccountClick();

    void showSelectStatus(boolean isSelectAll);

    void onClickFilter();

    /**
     * Receives the same seven filter values, in the same order, that setParam and
     * setAlarmFilterParam take in the filter and list controls.
     */
    void onConfirmFilterParam(HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL interval, Calendar starttime, Calendar endtime, int affirmStatus, int markStatus, OSAlarmPriority priority, OSAlarmCategory category);

    void onClickEventTrigger();

    void batchAlarming(boolean flag);

    /**
     * Answers whether the event-trigger action is currently allowed.
     */
    boolean canTriggerCustomEvent();
}
