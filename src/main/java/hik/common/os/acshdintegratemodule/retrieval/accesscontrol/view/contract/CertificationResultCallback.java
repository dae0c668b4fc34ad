/*
 * Callback that receives the certification result the user chose.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract;

import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;

public interface CertificationResultCallback {

    void onCertificationResult(CERTIFICATION_RESULT result);

}
