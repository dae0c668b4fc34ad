/*
 * Shows a vehicle type selector in a dialog of full screen height minus the status bar and 36.6%
 * of the screen width. The chosen type is pushed into the selector on each init, and the dialog
 * closes when the selector reports a close.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.VehicleTypeModule;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleType;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

/**
 * 车辆类型
 */

public class VehicleTypeDialogFragment extends BaseRightDialogFragment {

    private VehicleTypeModule selector;
    /**
     * Applied to the selector on every init.
     */
    private IVehicleType vehicleType;

    @Override
    protected void initData() {
        if (selector == null) {
            // Created on the first init only, so later inits reuse the same selector and views.
            selector = new VehicleTypeModule(getActivity(), getRootView());
        }
        selector.setVehicleType(vehicleType);
        // A new close listener is set on every init, replacing the earlier one; closing only
        // dismisses the dialog.
        selector.setOnCloseListener(new VehicleTypeModule.OnCloseListener() {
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
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_vehicle_type_layout;
    }
}
