package hik.common.os.alarmlog.entity;

import hik.common.os.xcfoundation.XCError;

/**
 * 自定义事件. Every method is native and the class has no fields.
 */
public class IOSAlarmUserDefinedEventRuleEntity {

    /**
     * 获取事件名称
     * @return 事件名称
     */
    public native String getName();

    /**
     * 触发自定义事件
     * @param error 错误
     * @return 是否成功
     */
    public native boolean triggerUserDefinedEvent(XCError error);
}
