package hik.business.os.alarmlog.hd.alarm.view.interfaces;

public interface IHDAlarmFragmentViewModule {
    void setControl(IHDAlarmFragmentControl iroamalarm_view_fragment_alarmfragment_control);

    /**
     * The parameter is named isBatchAlarm here but isSelectStatus on the control's
     * showSelectStatus.
     */
    void showSelectStatus(boolean isBatchAlarm);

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
