/*
 * Declares the custom-event panel view that its IHDAlarmEventControl fills. The view receives
 * event lists, is told when a request completes and whether more pages exist, and reports its
 * visibility as an int.
 */
package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;

import java.util.ArrayList;

/**
 * HD app 报警自定义事件ViewModule类
 */
public interface IHDAlarmEventViewModule {

    void setData(ArrayList<CustomEvent> customEvents);

    void setControl(IHDAlarmEventControl control);

    void requestEventListComplete();

    void setCanLoadMore(boolean canLoadMore);

    void setVisible(boolean visible) ;

    int getVisibility();
}
