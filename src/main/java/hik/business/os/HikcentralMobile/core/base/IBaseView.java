/*
 * Contract for a view bound to a control of type T: it covers binding the control, the loading
 * dialog, toasts and the context.
 */
package hik.business.os.HikcentralMobile.core.base;

import android.content.Context;

/**
 * Contract中View接口的基础：绑定Control，加载框与提示。
 */
public interface IBaseView<T> {

    void setPresenter(T presenter);

    void showLoading();

    void dismissLoading();

    void showToast(String message);

    Context getContext();
}
