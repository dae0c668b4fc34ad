/*
 * Side dialog for choosing a certification result, sized like the authentication dialog: full
 * screen height minus the status bar and 36.6% of the screen width. initData builds a
 * CertificationResultViewModule over the root view once, registers this dialog as its callback,
 * and preselects resultType. onResultSelected writes the chosen value back into resultType, so
 * reopening the same dialog instance shows the last choice instead of the initial ALL.
 */
package hik.business.os.HikcentralHD.retrieval.accesscontrol.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter.CertificationResultViewModule;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

public class CertificationResultDialogFragment extends BaseRightDialogFragment
    implements
    CertificationResultViewModule.CertificationResultCallback {
  private CertificationResultViewModule certificationResultViewModule;
  private CERTIFICATION_RESULT resultType = CERTIFICATION_RESULT.ALL;

  /**
   * The status bar height is subtracted so the dialog fits below it, for example 1200 - 50 = 1150
   * px.
   */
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
    return R.layout.os_hchd_dialog_certification_results;
  }

  /**
   * The module is kept across initData calls, and the stored result is reapplied each time, which
   * is ALL before any choice is made.
   */
  @Override
  protected void initData() {
    if (certificationResultViewModule == null) {
      certificationResultViewModule = new CertificationResultViewModule(this.getActivity(),
          getRootView());
      certificationResultViewModule.setCallback(this);
    }
    certificationResultViewModule.setCertificationResult(resultType);
  }

  @Override
  public void onResultSelected(CERTIFICATION_RESULT certificationResult) {
    // Choosing a result keeps it for the next time the dialog opens, then dismisses.
    resultType = certificationResult;
    dismiss();
  }
}
