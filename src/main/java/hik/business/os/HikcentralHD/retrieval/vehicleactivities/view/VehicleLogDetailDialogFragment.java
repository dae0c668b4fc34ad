/*
 * Shows the details of one vehicle log in a dialog whose height subtracts both the status bar and
 * the navigation bar and whose width is 61.4% of the screen. The caller sets the log with
 * setVehicle before showing the dialog. The first initData builds a VehicleLogDetailModule with
 * its view and hands it the log, if one was set. On dismiss the module is released, and on destroy
 * its onDestroy runs.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view;

import android.content.DialogInterface;
import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.VehicleLogDetailModule;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleLog;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

/**
 * 车辆日志详情
 */

public class VehicleLogDetailDialogFragment extends BaseRightDialogFragment {

    private IVehicleLog vehicle;
    private VehicleLogDetailModule logDetail;

    @Override
    protected void initData() {
        // The module is built only once, so a log set after the first init is not passed on.
        if (logDetail == null) {
            logDetail = new VehicleLogDetailModule(getActivity());
            logDetail.setView(VehicleLogDetailViewModule.create(getActivity(), getRootView()));
            // With no log set, the module is left without a vehicle.
            if (null != vehicle) {
                logDetail.setVehicle(vehicle);
            }
        }
    }

    @Override
    protected int getLayoutHeight() {
        // For example, a height of 1600 with a 50 status bar and a 96 navigation bar gives 1454.
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtil.getNavigationBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        return (int) (ScreenUtil.getScreenWidth() * 0.614f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_vehicle_log_detail_layout;
    }



    /**
     * Must be called before the dialog first initialises, since that is the only time the log is
     * read.
     */
    public void setVehicle(IVehicleLog vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public void onDestroy() {
        logDetail.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Guarded because logDetail stays null until the first initData.
        if (null != logDetail) {
            logDetail.release();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Delegates unchanged to the base class.
        super.show(manager, tag);
    }
}
