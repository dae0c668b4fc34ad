/*
 * Points the framework at this module's application delegate by returning that class's fully
 * qualified name as a string.
 */
package hik.common.os.acshdintegratemodule;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

/**
 * 提供本模块 application delegate 的完整类名
 */
public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {

    @Override
    public String getCanonicalName() {
        // The string must match the delegate's actual package and class name, since it is not
        // checked by the compiler.
        return "hik.common.os.acshdintegratemodule.HikCentraACSlHDApplicationDelegate";
    }
}
