package hik.business.os.alarmlog.common.alarmpush.view.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;

/**
 * The dialog of pushed alarms.
 */
public interface IAlarmPushViewModule {

    void showDialog();

    void dismissDialog();

    /** A picture of a pushed alarm has loaded. */
    void setAlarmBitmap(AlarmImageKey imageKey, Bitmap bitmap);
}
