/*
 * Right-side dialog for choosing a vehicle type and colour. It sizes itself to the full screen
 * height minus the status bar and to 0.366 of the screen width. It hands its root view to a
 * VehicleTypePresenter, which does the picking. The presenter reports back through
 * VehicleTypeListener, and the dialog dismisses itself when the selection finishes.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.VehicleTypePresenter;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

/**
 * Description: 车辆类型 / 颜色弹出框
 */

public class VehicleTypeOrColorDialogFragment extends BaseRightDialogFragment {
    private VehicleTypePresenter presenter = null;
    private int selectedType = -1;
    private int selectedColor = -1;

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        // Example: a 1920-pixel-wide screen gives 1920 × 0.366 = 702.72, cast down to 702 pixels.
        return (int) (ScreenUtil.getScreenWidth() * 0.366F);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_vehicle_type_layout;
    }

    @Override
    protected void initData() {
        // The presenter is built once and kept if initData runs again, but the selection and the
        // listener are reapplied on every call.
        if (presenter == null) {
            presenter = new VehicleTypePresenter(getActivity(), getRootView());
        }
        presenter.setSelected(selectedType, selectedColor);
        presenter.setListener(new VehicleTypePresenter.VehicleTypeListener() {
            @Override
            public void onSelectFinished() {
                dismiss();
            }
        });
    }
}
