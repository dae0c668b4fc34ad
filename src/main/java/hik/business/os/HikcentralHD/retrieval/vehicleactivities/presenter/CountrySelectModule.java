/*
 * Plate-country filter that offers every COUNTRY_INDEX constant in declaration order, each
 * labelled with its getDes text. The choice is kept in the shared value store under KEY and read
 * back statically through getSelected. Choosing a country stores it, refreshes the view and then
 * reports it to the optional listener.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;

import java.util.Arrays;
import java.util.List;

/**
 * 车牌国家条件
 */
public class CountrySelectModule extends ChoiceFilterModule<COUNTRY_INDEX> {

    private static final String KEY = "vehicle_country";
    private OnCountrySelectListener listener;

    public interface OnCountrySelectListener {
        void onCountrySelected(COUNTRY_INDEX index);
    }

    public CountrySelectModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_CountryRegion);
    }

    /**
     * When nothing is stored yet, this returns COUNTRY_ALL, so callers never get null.
     */
    public static COUNTRY_INDEX getSelected() {
        COUNTRY_INDEX country = (COUNTRY_INDEX) getValue(KEY);
        return country == null ? COUNTRY_INDEX.COUNTRY_ALL : country;
    }

    public void setSelected(COUNTRY_INDEX country) {
        putValue(KEY, country);
        updateView();
    }

    public void setOnCountrySelectListener(OnCountrySelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<COUNTRY_INDEX> getOptions() {
        return Arrays.asList(COUNTRY_INDEX.values());
    }

    @Override
    protected String getLabel(COUNTRY_INDEX option) {
        return option.getDes();
    }

    @Override
    protected COUNTRY_INDEX getCurrent() {
        return getSelected();
    }

    @Override
    protected void onChosen(COUNTRY_INDEX option) {
        // The choice is stored first, so the listener and getSelected agree while the listener
        // runs.
        setSelected(option);
        if (listener != null) {
            listener.onCountrySelected(option);
        }
    }
}
