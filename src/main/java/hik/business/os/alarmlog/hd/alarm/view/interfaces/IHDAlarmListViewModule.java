/*
 * Declares the alarm list view that an IHDAlarmListControl drives after setControl. The view
 * receives the full and selected alarm lists, and bitmaps keyed by Person or by AlarmImageKey. It
 * also receives signals for refresh completion, load finish, more data and batch mode.
 */
package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;
import hik.business.os.alarmlog.hd.alarm.base.IHDBaseViewModule;

import java.util.List;

/**
 * HD app 报警列表ViewModule类
 */
public interface IHDAlarmListViewModule extends IHDBaseViewModule {

    /**
     * 自动刷新
     */
    void autoRefresh();

    /**
     * 通知数据改变
     */
    void notifydatachange();

    void batchAlarming(boolean isBatchAlarm);

    void updateAlarmList(List<AlarmItem> alarms);

    void updateSelectAlarmList(List<AlarmItem> alarms);

    void onRefreshComplete();

    void setControl(IHDAlarmListControl control);

    void updatePersonImage(Person person, Bitmap personImg);

    /**
     * The AlarmImageKey tells the view which alarm the bitmap belongs to.
     */
    void setAlarmImage(Bitmap image, AlarmImageKey key);

    void refreshOrLoadFinished();

    /**
     * Tells the view whether loading another page is still possible.
     */
    void setHasMoreData(boolean hasMoreData);
    void setUnrefreshable();
}
