/*
 * Certification-result condition: the chosen CERTIFICATION_RESULT is stored under KEY through the
 * base module and read statically by the search presenter.
 */
package hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;

import java.util.Arrays;
import java.util.List;

/**
 * 认证结果条件
 */
public class CertificationResultViewModule extends ChoiceFilterModule<CERTIFICATION_RESULT> {

    private static final String KEY = "access_certification_result";
    private CertificationResultCallback callback;

    public interface CertificationResultCallback {
        void onResultSelected(CERTIFICATION_RESULT result);
    }

    public CertificationResultViewModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_Result);
    }

    /**
     * Unlike the auth-type module, this returns a single value and defaults to ALL when nothing is
     * stored. The presenter passes its numeric value into the query.
     */
    public static CERTIFICATION_RESULT getSelected() {
        CERTIFICATION_RESULT result = (CERTIFICATION_RESULT) getValue(KEY);
        return result == null ? CERTIFICATION_RESULT.ALL : result;
    }

    public void setCertificationResult(CERTIFICATION_RESULT result) {
        putValue(KEY, result);
        updateView();
    }

    public void setCallback(CertificationResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected List<CERTIFICATION_RESULT> getOptions() {
        // Every constant, ALL included, is offered as an option.
        return Arrays.asList(CERTIFICATION_RESULT.values());
    }

    @Override
    protected String getLabel(CERTIFICATION_RESULT option) {
        return activity.getString(option.getResId());
    }

    @Override
    protected CERTIFICATION_RESULT getCurrent() {
        return getSelected();
    }

    @Override
    protected void onChosen(CERTIFICATION_RESULT option) {
        // The value is stored and redrawn before the callback runs, so listeners see the new
        // selection.
        setCertificationResult(option);
        if (callback != null) {
            callback.onResultSelected(option);
        }
    }
}
