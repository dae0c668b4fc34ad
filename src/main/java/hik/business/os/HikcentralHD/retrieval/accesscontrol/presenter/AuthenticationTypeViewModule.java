/*
 * Authentication-type condition for the access-control search. The chosen AUTH_TYPE is stored
 * under KEY through the base module's getValue and putValue. The static getSelected reads it back,
 * so the presenter can build its query without an instance.
 */
package hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 认证方式条件
 */
public class AuthenticationTypeViewModule extends ChoiceFilterModule<AUTH_TYPE> {

    private static final String KEY = "access_auth_type";
    private AuthenticationTypeCallback callback;

    public interface AuthenticationTypeCallback {
        void onAuthTypesSelected(List<AUTH_TYPE> types);
    }

    public AuthenticationTypeViewModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_Authentication);
    }

    /**
     * 选中的认证方式；全部时为空列表
     */
    public static List<AUTH_TYPE> getSelected() {
        List<AUTH_TYPE> types = new ArrayList<>();
        AUTH_TYPE type = (AUTH_TYPE) getValue(KEY);
        if (type != null && type != AUTH_TYPE.ALL) {
            types.add(type);
        }
        return types;
    }

    public void setAuthType(AUTH_TYPE type) {
        putValue(KEY, type);
        updateView();
    }

    public void setCallback(AuthenticationTypeCallback callback) {
        this.callback = callback;
    }

    /**
     * Every AUTH_TYPE constant, ALL included, is offered as an option.
     */
    @Override
    protected List<AUTH_TYPE> getOptions() {
        return Arrays.asList(AUTH_TYPE.values());
    }

    @Override
    protected String getLabel(AUTH_TYPE option) {
        return activity.getString(option.getResId());
    }

    @Override
    protected AUTH_TYPE getCurrent() {
        // A missing stored value counts as ALL, matching the empty list from getSelected.
        AUTH_TYPE type = (AUTH_TYPE) getValue(KEY);
        return type == null ? AUTH_TYPE.ALL : type;
    }

    @Override
    protected void onChosen(AUTH_TYPE option) {
        setAuthType(option);
        if (callback != null) {
            callback.onAuthTypesSelected(getSelected());
        }
    }
}
