package hik.business.os.alarmlog.entry;

import android.content.Context;
import android.view.ViewGroup;

import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;

import java.util.List;

/**
 * What the alarm module offers other modules (found by this interface).
 */
public interface IOSAlarmLogBusinessHDEntry {

    /** A custom-event panel placed in the given container. */
    ICustomEventView getCustomEventListView(Context context, ViewGroup viewGroup);

    /** Opens the alarm list of the given sources (e.g. a map hot spot's resource). */
    void startToMapAlarmListView(Context context, List<OSAlarmSourceInfo> list);
}
