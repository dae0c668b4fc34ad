package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter.CertificationPresenter;

/**
 * 认证结果弹出框界面
 */

public class CertificationResultDialog extends RightDialogFragment implements CertificationPresenter.CertificationCallback {

	private CertificationPresenter presenter;
	/**
	 * The default filter, applied in initData if setCertificationResult was not called earlier.
	 */
	private CERTIFICATION_RESULT certificationResult = CERTIFICATION_RESULT.ALL;

	@Override
	public void onCertificationResult(CERTIFICATION_RESULT result) {
		// The chosen result is not used here; the dialog only closes.
		dismiss();
	}

	/**
	 * The result is stored and initData shows it. Once the presenter exists it also goes straight
	 * to the presenter.
	 */
	public void setCertificationResult(CERTIFICATION_RESULT result) {
		certificationResult = result;
		if (presenter != null) {
			presenter.showResult(result);
		}
	}

	@Override
	protected int getLayoutHeight() {
		return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtil.getNavigationBarHeight();
	}

	@Override
	protected int getLayoutWidth() {
		// About 36.6% of the screen width, truncated. For example, a 1080px screen gives 395px.
		return (int) (ScreenUtil.getScreenWidth() * 0.366f);
	}

	@Override
	protected int getResourceId() {
		return R.layout.os_hchd_acs_dialog_certification_results;
	}

	@Override
	protected void initData() {
		// The presenter is created once, so a repeated initData does not attach the listener
		// twice.
		if (presenter == null) {
			presenter = new CertificationPresenter(getActivity(), getRootView());
			presenter.setListener(this);
		}
		presenter.showResult(certificationResult);
	}

}
