/*
 * Names HDAlarmLogApplication by its fully qualified name as the delegate; the string must follow
 * any rename.
 */
package hik.business.os.alarmlog.hd;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

/**
 * 报警日志模块 Application 代理
 */

public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {
    @Override
    public String getCanonicalName() {
        return "hik.business.os.alarmlog.hd.HDAlarmLogApplication";
    }
}
