package hik.business.os.HikcentralHD;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

/**
 * Names this module's application delegate for the framework.
 */
public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {
    @Override
    public String getCanonicalName() {
        return "hik.business.os.HikcentralHD.HikCentralHDApplicationDelegate";
    }
}
