/*
 * Connects the auth type list view to the rest of the page. The constructor builds the view and
 * registers this object as its callback. When the view reports a selection, the first entry is
 * published on AuthTypeObservable, where the access control presenter picks it up. The full list
 * is then passed to the optional listener.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.business.observable.AuthTypeObservable;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.AuthTypeListView;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.AuthTypeListCallback;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.AuthTypeView;

import java.util.List;

public class AuthTypeFilterPresenter implements AuthTypeListCallback {

    private AuthTypeView view;

    /**
     * Presets the view's selection; the null check makes it do nothing when there is no view.
     */
    public void applyAuthType(AUTH_TYPE authType) {
        if (null != view) {
            view.setAuthType(authType);
        }
    }

    public interface AuthTypeSelectionListener {
        void onAuthTypesSelected(List<AUTH_TYPE> selected);
    }

    private AuthTypeSelectionListener listener;

    public void setListener(AuthTypeSelectionListener listener) {
        this.listener = listener;
    }

    public AuthTypeFilterPresenter(Context context, View content) {
        view = AuthTypeListView.create(context, content);
        view.setAuthTypeCallback(this);
    }

    @Override
    public void onAuthTypesLoaded(List<AUTH_TYPE> authTypeSelected) {
        //主界面认证方式观察者改变
        AuthTypeObservable.getInstance().notifyAuthTypeChanged(authTypeSelected.get(0));
        if (null != listener) {
            listener.onAuthTypesSelected(authTypeSelected);
        }
    }
}
