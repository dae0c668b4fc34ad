/*
 * Lets the user pick a certification result filter in a right-side dialog about 37% of the screen
 * wide and as tall as the screen below the status and title bars. The result defaults to ALL and
 * waits in a field until initData creates the presenter. initData then makes this fragment the
 * presenter's callback and shows the stored result. A reported result closes the dialog.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter.CertificationPresenter;

/**
 * 选择认证结果Dialog
 */

public class CertificationResultDialogFragment extends RightDialogFragment
        implements CertificationPresenter.CertificationCallback {
    private CertificationPresenter presenter;
    private CERTIFICATION_RESULT certificationResult = CERTIFICATION_RESULT.ALL;

    @Override
    public void onCertificationResult(CERTIFICATION_RESULT certificationResult) {
        // The reported result shadows the field and is not stored, so certificationResult keeps
        // its earlier value and the dialog only closes.
        this.dismiss();
    }

    public void setCertificationResult(CERTIFICATION_RESULT certificationResult) {
        // The value is stored for initData. Once the presenter exists it also goes straight to it.
        this.certificationResult = certificationResult;
        if (null != presenter) {
            presenter.showResult(certificationResult);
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
        return R.layout.os_hchd_acs_dialog_certification_results;
    }

    @Override
    protected void initData() {
        if (null == presenter) {
            presenter = new CertificationPresenter(getActivity(), getRootView());
            presenter.setListener(this);
        }
        // This is outside the null check, so every initData call re-applies the stored result,
        // even when the presenter was already built.
        presenter.showResult(certificationResult);
    }
}
