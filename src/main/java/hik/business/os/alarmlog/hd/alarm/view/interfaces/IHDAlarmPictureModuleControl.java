package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;

import java.util.ArrayList;

/**
 * HD app 报警缩略图信息Control类
 */
public interface IHDAlarmPictureModuleControl {


    /**
     * 加载缩略图信息
     */
    ArrayList<Bitmap> requestImage(AlarmItem alarmItem);

    /**
     * 图片点击
     */
    void clickImage();

    /**
     * 释放资源
     */
    void onDestroy();
}
