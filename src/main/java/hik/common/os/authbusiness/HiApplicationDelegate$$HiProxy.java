package hik.common.os.authbusiness;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

/**
 * Names this module's application delegate for the framework.
 */
public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {
    @Override
    public String getCanonicalName() {
        return "hik.common.os.authbusiness.AuthApplicationDelegate";
    }
}
