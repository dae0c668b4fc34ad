package hik.business.os.HikcentralMobile.core.webview;

/**
 * 加到WebView上的JS接口的基类，页面的调用转给回调。
 */
public class BaseJSInterface {

    private IBaseWebViewCallBack mBaseCallBack;

    public BaseJSInterface(IBaseWebViewCallBack callBack) {
        mBaseCallBack = callBack;
    }

    public IBaseWebViewCallBack getCallBack() {
        return mBaseCallBack;
    }

    /**
     * 页面调用的回调
     */
    public interface IBaseWebViewCallBack {
    }
}
