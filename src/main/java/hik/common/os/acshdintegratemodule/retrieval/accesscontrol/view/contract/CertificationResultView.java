/*
 * A view that displays a certification result and reports choices through a registered callback.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract;

import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;

public interface CertificationResultView {

    void setCertificationCallback(CertificationResultCallback callback);

    void showCertificationResult(CERTIFICATION_RESULT result);
}
