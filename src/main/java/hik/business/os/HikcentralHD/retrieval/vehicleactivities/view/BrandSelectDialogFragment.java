/*
 * Shows a vehicle brand selector in a dialog. Its height is the screen height minus the status
 * bar, and its width is 36.6% of the screen width. The dialog dismisses itself when the selector
 * reports a close.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.BrandSelectModule;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleBrand;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

/**
 * 车辆品牌
 */

public class BrandSelectDialogFragment extends BaseRightDialogFragment implements BrandSelectModule.OnCloseListener {

    private BrandSelectModule selector;
    private IVehicleBrand brand;

    @Override
    protected void initData() {
        // The selector is created on the first init only and reused after that, but the brand and
        // the close listener are applied on every init.
        if (selector == null) {
            selector = new BrandSelectModule(getActivity(), getRootView());
        }
        selector.setBrand(brand);
        selector.setOnCloseListener(this);
    }

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        // For example, a screen 2048 wide gives (int)(2048 * 0.366) = 749, since the cast
        // truncates 749.568.
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_auth_type;
    }

    @Override
    public void onClose() {
        // Closing the selector closes the whole dialog.
        dismiss();
    }
}
