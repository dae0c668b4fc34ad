/*
 * Same contract as IBaseView, except that setPresenter takes a BasePresenter, and no member uses
 * the type parameter P.
 */
package hik.business.os.HikcentralMobile.core.base;

import android.content.Context;

/**
 * Contract中View接口的基础，Presenter以BasePresenter绑定。
 */
public interface MvpView<P> {

    void setPresenter(BasePresenter presenter);

    void showLoading();

    void dismissLoading();

    void showToast(String message);

    Context getContext();
}
