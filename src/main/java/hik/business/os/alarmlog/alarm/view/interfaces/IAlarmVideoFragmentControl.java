/*
 * Declares one call for the video playback fragment's control: loading an alarm resource's image.
 */
package hik.business.os.alarmlog.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;

/**
 * @Description: 视频回放Fragment
 */
public interface IAlarmVideoFragmentControl {

    void requestImage(AlarmResource mResource);
}
