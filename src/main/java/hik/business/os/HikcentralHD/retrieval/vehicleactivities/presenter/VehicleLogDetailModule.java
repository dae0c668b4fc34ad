/*
 * Holds one pass record and one detail view, and shows the record once both are present, whichever
 * arrives first. release drops both references.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;

import hik.business.os.HikcentralHD.retrieval.vehicleactivities.view.VehicleLogDetailViewModule;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleLog;

/**
 * 车辆通行记录详情
 */
public class VehicleLogDetailModule extends BasePresenter {

    private VehicleLogDetailViewModule view;
    private IVehicleLog vehicle;

    public VehicleLogDetailModule(Activity activity) {
        super(activity);
    }

    public void setView(VehicleLogDetailViewModule view) {
        this.view = view;
        // Covers setVehicle having been called before the view existed.
        if (vehicle != null) {
            view.showVehicle(vehicle);
        }
    }

    public void setVehicle(IVehicleLog vehicle) {
        this.vehicle = vehicle;
        // A null record is stored but not shown, so the view keeps its previous content.
        if (view != null && vehicle != null) {
            view.showVehicle(vehicle);
        }
    }

    public void release() {
        view = null;
        vehicle = null;
    }
}
