/*
 * Shows a vehicle colour selector in a dialog of full screen height minus the status bar and 36.6%
 * of the screen width. The colour is pushed into the selector on each init, and the dialog closes
 * when the selector reports a close.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.VehicleColorModule;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleColor;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

/**
 * 车辆颜色
 */

public class VehicleColorDialogFragment extends BaseRightDialogFragment{
    private VehicleColorModule selector;
    /**
     * Applied to the selector on every init.
     */
    private IVehicleColor color;

    @Override
    protected void initData() {
        if (selector == null) {
            // Created on the first init only and reused afterwards.
            selector = new VehicleColorModule(getActivity(), getRootView());
        }
        selector.setColor(color);
        // A new close listener is set on every init, replacing the earlier one.
        selector.setOnCloseListener(new VehicleColorModule.OnCloseListener() {
            @Override
            public void onClose() {
                dismiss();
            }
        });
    }


    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        // For example, a screen 2048 wide gives a width of 749, because the cast truncates
        // 749.568.
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_vehicle_type_layout;
    }
}
