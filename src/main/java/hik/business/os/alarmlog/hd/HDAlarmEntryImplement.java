/*
 * Implements the HD alarm log module's entry points for other modules: building a custom-event
 * view inside a caller's container, and opening the alarm list for given sources. Source infos are
 * converted to the library's AlarmSourceInfo and parked in SessionStore, and HDAlarmListActivity
 * is then started without extras.
 */
package hik.business.os.alarmlog.hd;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.alarmlog.entry.ICustomEventView;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessHDEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.business.os.alarmlog.hd.alarm.HDAlarmListActivity;
import hik.business.os.alarmlog.hd.alarm.view.customevent.HDAlarmCustomEventVideoViewModule;
import hik.common.os.alarmlog.param.AlarmSourceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警日志入口
 */

public class HDAlarmEntryImplement implements IOSAlarmLogBusinessHDEntry {
    @Override
    public ICustomEventView getCustomEventListView(Context context, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate adds the layout to viewGroup and returns viewGroup
        // itself, so the view module is built around the caller's container.
        return HDAlarmCustomEventVideoViewModule.newInstance(layoutInflater.inflate(R.layout.os_hchd_alarm_custom_event_for_video_layout, viewGroup, true));
    }

    @Override
    public void startToMapAlarmListView(Context context, List<OSAlarmSourceInfo> list) {
        /* 类型转换 */
        List<AlarmSourceInfo> alarmSourceInfoList = new ArrayList<>();
        AlarmSourceInfo alarmSourceInfo;
        // Copies the three source fields one item at a time; an empty list still starts the
        // activity, with an empty stored list.
        for (OSAlarmSourceInfo item : list) {
            alarmSourceInfo = new AlarmSourceInfo();
            alarmSourceInfo.mEventSourceType = item.mEventSourceType;
            alarmSourceInfo.mSubEventSourceType = item.mSubEventSourceType;
            alarmSourceInfo.mSourceIDs = item.mSourceIDs;
            alarmSourceInfoList.add(alarmSourceInfo);
        }
        // The list is handed over through SessionStore rather than in the Intent, so the
        // reading side has to use this same key.
        SessionStore.getInstance().put("alarm_source_info", alarmSourceInfoList);
        Intent intent = new Intent(context, HDAlarmListActivity.class);
        context.startActivity(intent);
    }
}
