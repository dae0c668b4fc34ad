package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;

/**
 * HD app 报警视频Fragment Control类
 */
public interface IHDAlarmVideoFragmentControl {

    /**
     * 加载图片
     */
    void requestImage(AlarmResource alarmResource);


}
