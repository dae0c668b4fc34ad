/*
 * Declares the custom-event panel's controller: it requests event pages by PAGE_SERIAL, triggers a
 * chosen event, and sets or toggles the panel's visibility.
 */
package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;

/**
 * HD app 报警自定义事件ControlModule类
 */
public interface IHDAlarmEventControl {

    /**
     * 更新事件
     */
    void requestEventList(PAGE_SERIAL page);

    /**
     * 触发事件
     * @param event 事件信息
     */
    void triggerEvent(CustomEvent event);

    /**
     * 设置是否可见
     */
    void setVisible(boolean visible) ;

    void showOrHide();
}
