/*
 * Declares the person controller for an alarm: it loads person details from an AlarmImageSource
 * and a person's image from a Person, and releases resources in onDestroy.
 */
package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;

/**
 * HD app 报警人员ControlModule类
 */
public interface IHDAlarmPersonControl {


    /**
     * 加载人员详细信息
     */
    void requestPersonDetail(AlarmImageSource imageSource);

    void requestPersonImage(Person person);


    /**
     * 释放资源
     */
    void onDestroy();
}
