/*
 * Side dialog for choosing an authentication type, as tall as the screen minus the status bar and
 * 36.6% of its width, for example 732 px on a 2000 px wide screen. initData builds an
 * AuthenticationTypeViewModule over the dialog's whole root view once, registers the dialog as its
 * callback, and selects authType each time. authType starts as ALL and is never reassigned in this
 * class, so ALL is what gets selected. A selection from the module only closes the dialog.
 */
package hik.business.os.HikcentralHD.retrieval.accesscontrol.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter.AuthenticationTypeViewModule;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

import java.util.List;

public class AuthenticationTypeDialogFragment extends BaseRightDialogFragment
    implements
    AuthenticationTypeViewModule.AuthenticationTypeCallback {
  private AuthenticationTypeViewModule authenticationTypeViewModule;
  private AUTH_TYPE authType = AUTH_TYPE.ALL;

  @Override
  protected int getLayoutHeight() {
    return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
  }

  @Override
  protected int getLayoutWidth() {
    return (int) (ScreenUtil.getScreenWidth() * 0.366f);
  }

  @Override
  protected int getResourceId() {
    return R.layout.os_hchd_dialog_auth_type;
  }

  /**
   * The module is reused if initData runs again, but the selection is reset to authType each time.
   */
  @Override
  protected void initData() {
    if (authenticationTypeViewModule == null) {
      authenticationTypeViewModule = new AuthenticationTypeViewModule(this.getActivity(),
          getRootView());
      authenticationTypeViewModule.setCallback(this);
    }
    authenticationTypeViewModule.setAuthType(authType);
  }

  @Override
  public void onAuthTypesSelected(List<AUTH_TYPE> selectedAuthTypes) {
    dismiss();
  }
}
