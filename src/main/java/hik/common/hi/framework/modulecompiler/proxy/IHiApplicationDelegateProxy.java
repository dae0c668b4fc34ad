/*
 * getCanonicalName returns the delegate's class name as a string.
 */
package hik.common.hi.framework.modulecompiler.proxy;

/**
 * Generated per module as "<package>.HiApplicationDelegate$$HiProxy": names its application delegate.
 */
public interface IHiApplicationDelegateProxy {

    String getCanonicalName();
}
