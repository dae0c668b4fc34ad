/*
 * Lets the user pick an authentication type filter in a right-side dialog about 37% of the screen
 * wide and as tall as the screen below the status and title bars. The type defaults to ALL and is
 * kept in a field until initData builds the presenter. initData then registers this fragment as
 * the selection listener and pushes the type to the presenter. When the presenter reports a
 * selection, the dialog only dismisses itself and does not use the selected list.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter.AuthTypeFilterPresenter;

import java.util.List;

/**
 * 选择认证类型Dialog
 */

public class AuthenticationTypeDialogFragment extends RightDialogFragment
        implements AuthTypeFilterPresenter.AuthTypeSelectionListener {
    private AuthTypeFilterPresenter presenter;
    private AUTH_TYPE authType = AUTH_TYPE.ALL;

    public void setAuthType(AUTH_TYPE authType) {
        // The value is stored for initData. Once the presenter exists it also goes straight to it.
        this.authType = authType;
        if (null != presenter) {
            presenter.applyAuthType(authType);
        }
    }

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtil.getTitleBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_dialog_auth_type;
    }

    @Override
    protected void initData() {
        if (null == presenter) {
            presenter = new AuthTypeFilterPresenter(getActivity(), getRootView());
            presenter.setListener(this);
        }
        // This runs on every initData call, not only the first, so a presenter that is already
        // built is re-synced with the stored type.
        presenter.applyAuthType(authType);
    }

    @Override
    public void onAuthTypesSelected(List<AUTH_TYPE> selectedAuthTypeList) {
        this.dismiss();
    }
}
