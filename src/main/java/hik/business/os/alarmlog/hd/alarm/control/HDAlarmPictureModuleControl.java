/*
 * Connects an alarm picture view to image loading. The constructor makes this the module's control
 * and registers with AlarmImageLoader, and update posts each loaded bitmap with its AlarmImageKey
 * to the view through mHandler. requestImage returns the bitmaps the alarm item already holds,
 * clickImage opens the module's image dialog, and onDestroy ends the registration.
 */
package hik.business.os.alarmlog.hd.alarm.control;

import android.graphics.Bitmap;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.business.loader.AlarmImageLoader;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmPictureViewModule;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmPictureModuleControl;

import java.util.ArrayList;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * @brief 报警图片control，图片是请求过来的
 */
public class HDAlarmPictureModuleControl implements IHDAlarmPictureModuleControl, Observer {

    private Handler mHandler = new Handler();
    private HDAlarmPictureViewModule mModule;

    public HDAlarmPictureModuleControl(HDAlarmPictureViewModule module) {
        mModule = module;
        mModule.setControl(this);
        AlarmImageLoader.getInstance().addObserver(this);
    }

    @Override
    public void clickImage() {
        mModule.showImageDialog();
    }

    @Override
    public void onDestroy() {
        AlarmImageLoader.getInstance().deleteObserver(this);
    }

    @Override
    public ArrayList<Bitmap> requestImage(AlarmItem item) {
        // Returns what the item holds now without loading anything; images fetched later reach the
        // view only through update.
        return item.getBitmaps();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof AlarmImageLoader) {
            Map<String, Object> resultMap = (Map<String, Object>) data;
            final Bitmap bitmap = (Bitmap) resultMap.get("image_load_bitmap");
            final AlarmImageKey alarmImageLoader =
                    (AlarmImageKey) resultMap.get("image_load_alarm_picture");
            // Posting keeps setBitmap on the Looper thread this control was built on.
            mHandler.post(new Runnable() {
                public void run() {
                    mModule.setBitmap(bitmap, alarmImageLoader);
                }
            });
        }
    }
}
