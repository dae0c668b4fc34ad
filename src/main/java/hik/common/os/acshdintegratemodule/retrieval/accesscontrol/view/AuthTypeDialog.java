/*
 * Side dialog for choosing an authentication type. It keeps the chosen type, builds an
 * AuthTypeFilterPresenter on its root view the first time initData runs, and pushes the type into
 * it; when the presenter reports a selection, the dialog just closes.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter.AuthTypeFilterPresenter;

import java.util.List;

/**
 * 认证方式弹出框界面
 */

public class AuthTypeDialog extends RightDialogFragment implements AuthTypeFilterPresenter.AuthTypeSelectionListener {

	private AuthTypeFilterPresenter presenter;
	/**
	 * Held so that a type set before the dialog's views exist is still applied later by initData.
	 */
	private AUTH_TYPE authType = AUTH_TYPE.ALL;

	/**
	 * The value is stored and initData applies it. Once the presenter exists it also goes straight
	 * to the presenter.
	 */
	public void setAuthType(AUTH_TYPE authType) {
		this.authType = authType;
		if (presenter != null) {
			presenter.applyAuthType(authType);
		}
	}


	@Override
	public void onAuthTypesSelected(List<AUTH_TYPE> authTypes) {
		// The selected list is not read here; closing the dialog is the only reaction.
		dismiss();
	}

	@Override
	protected int getLayoutHeight() {
		// Full screen height minus the status and navigation bars, e.g. 1200 - 48 - 96 = 1056 px.
		return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtil.getNavigationBarHeight();
	}

	@Override
	protected int getLayoutWidth() {
		// About 36.6% of the screen width, truncated: 1920 px gives 702.72, so 702.
		return (int) (ScreenUtil.getScreenWidth() * 0.366f);
	}

	@Override
	protected int getResourceId() {
		return R.layout.os_hchd_acs_dialog_auth_type;
	}

	@Override
	protected void initData() {
		// The guard keeps a single presenter and listener if initData runs again; the stored type
		// is reapplied either way.
		if (presenter == null) {
			presenter = new AuthTypeFilterPresenter(getActivity(), getRootView());
			presenter.setListener(this);
		}
		presenter.applyAuthType(authType);
	}

}
