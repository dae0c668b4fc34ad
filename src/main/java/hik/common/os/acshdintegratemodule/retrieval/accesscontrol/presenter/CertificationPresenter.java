/*
 * Connects a certification-result selection view to the rest of the module. The constructor builds
 * a CertificationResultListView on the given root and registers itself as that view's callback.
 * When the user picks a result, it is first published to the shared CertificationReporter
 * singleton and then passed to the optional listener. showResult works the other way, pushing a
 * result into the view for display.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.business.observable.CertificationReporter;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.CertificationResultListView;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.CertificationResultCallback;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.CertificationResultView;

public class CertificationPresenter implements CertificationResultCallback {
    private CertificationResultView view;
    private CertificationCallback listener;

    public CertificationPresenter(Context mContext, View root) {
        view = CertificationResultListView.create(mContext, root);
        view.setCertificationCallback(this);
    }

    /**
     * Called by the view. Observers of CertificationReporter get the result before the local
     * listener does, and a null listener only skips the second step.
     */
    @Override
    public void onCertificationResult(CERTIFICATION_RESULT result) {
        CertificationReporter.getInstance().notifyChanged(result);
        if (listener != null) {
            listener.onCertificationResult(result);
        }
    }

    public void setListener(CertificationCallback listener) {
        this.listener = listener;
    }

    public void showResult(CERTIFICATION_RESULT result) {
        if (view != null) {
            view.showCertificationResult(result);
        }
    }

    public interface CertificationCallback {
        void onCertificationResult(CERTIFICATION_RESULT result);
    }
}
