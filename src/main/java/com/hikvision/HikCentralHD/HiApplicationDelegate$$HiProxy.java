/*
 * Supplies the framework with the fully qualified name of the host application delegate class,
 * HostApplicationDelegateImpl.
 */
package com.hikvision.HikCentralHD;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {
    @Override
    public String getCanonicalName() {
        return "com.hikvision.HikCentralHD.HostApplicationDelegateImpl";
    }
}
