package hik.business.os.HikcentralMobile.core.webview;

/**
 * 页面H5接口名的基类，子类定义各页面的接口名。
 */
public class JSFunction {
}
