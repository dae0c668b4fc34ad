/*
 * Declares the fragment view that an IHDAlarmFragmentControl drives after setControl. The view
 * updates selection state, the right-hand layout, and the filter and event icons.
 */
package hik.business.os.alarmlog.hd.alarm.view.interfaces;

public interface IHDAlarmFragmentViewModule {
    void setControl(IHDAlarmFragmentControl control);

    void showSelectStatus(boolean isSelectAll);

    void showRightLayout(boolean isSelectStatus);

    /**
     * 更新筛选图标
     */
    void updateFilterIcon(boolean isVisible);

    /**
     * @param isTrigger  是否可以触发事件
     */
    void updateEventIcon(boolean isTrigger);
}
