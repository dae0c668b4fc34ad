/*
 * Declares the display operations that the access-control screen's presenter drives. They cover
 * the record list, loading and refresh indicators, load-more and pull-to-refresh switches,
 * messages and errors, the chosen authentication type and certification result, and a bitmap
 * delivered together with the record it belongs to. The presenter is attached through
 * setPresenter.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;

import java.util.List;

public interface AccessControlView {

    void setPresenter(AccessControlPresenter presenter);

    void clearRecords();

    void showMessage(String message);

    void showLoading();

    void dismissLoading();

    void showAuthType(AUTH_TYPE authType);

    void showCertificationResult(CERTIFICATION_RESULT certificationResult);

    void showRecords(List<AccessControlRecord> records);

    void showPhoto(Bitmap bitmap, AccessControlRecord record);

    void showError(String msg);

    void hideEmptyView();

    void setRefreshing(boolean refreshing);

    void stopRefresh();

    void setLoadMoreEnabled(boolean enabled);

    void setCanRefresh(boolean enabled);

}
