/*
 * Shows a licence-plate country selector in a dialog of full screen height minus the status bar
 * and 36.6% of the screen width. The selection starts at COUNTRY_ALL and is reapplied on each
 * init. The dialog closes as soon as a country is picked.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.CountrySelectModule;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

/**
 * 车牌国家
 */

public class CountrySelectDialogFragment extends BaseRightDialogFragment implements CountrySelectModule.OnCountrySelectListener {

    private CountrySelectModule selector;
    /**
     * Starting selection, pushed into the selector on every init.
     */
    private COUNTRY_INDEX country = COUNTRY_INDEX.COUNTRY_ALL;

    @Override
    protected void initData() {
        // The listener is registered only when the selector is created, so a repeated init does
        // not register it twice.
        if (selector == null) {
            selector = new CountrySelectModule(getActivity(), getRootView());
            selector.setOnCountrySelectListener(this);
        }
        selector.setSelected(country);
    }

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
        return R.layout.os_hchd_dialog_country_type;
    }



    @Override
    public void onCountrySelected(COUNTRY_INDEX index) {
        // The picked index is ignored here; picking only closes the dialog.
        dismiss();
    }
}
