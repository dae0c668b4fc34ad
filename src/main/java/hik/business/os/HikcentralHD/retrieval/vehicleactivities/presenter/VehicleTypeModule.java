/*
 * Offers vehicle type as a filter choice. The value is stored under KEY and read through the
 * static getSelected, which VehicleActivitiesPresenter calls while building a request. The option
 * list is fetched from OSUVehicleService each time getOptions runs, with null first. A choice is
 * stored, the view is refreshed, and then an optional close listener is told.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleType;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hcmvehiclebusiness.service.OSUVehicleService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆类型条件（null 为全部）
 */
public class VehicleTypeModule extends ChoiceFilterModule<IVehicleType> {

    /**
     * Store key shared by setVehicleType and the static getSelected.
     */
    private static final String KEY = "vehicle_type";
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClose();
    }

    public VehicleTypeModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_VehicleType);
    }

    public static IVehicleType getSelected() {
        return (IVehicleType) getValue(KEY);
    }

    public void setVehicleType(IVehicleType value) {
        putValue(KEY, value);
        updateView();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<IVehicleType> getOptions() {
        List<IVehicleType> options = new ArrayList<>();
        // The null entry comes first. When the request returns null, this entry is the only
        // option, and the XCError is not examined.
        options.add(null);
        // Blocking service call, made every time getOptions runs.
        List<OSUVehicleTypeEntity> entities = OSUVehicleService.requestVehicleTypeList(new XCError());
        if (entities != null) {
            for (OSUVehicleTypeEntity entity : entities) {
                options.add((IVehicleType) entity);
            }
        }
        return options;
    }

    @Override
    protected String getLabel(IVehicleType option) {
        return option.getName();
    }

    @Override
    protected IVehicleType getCurrent() {
        return getSelected();
    }

    @Override
    protected void onChosen(IVehicleType option) {
        // The value is stored before the listener runs, so whatever reacts to closing already sees
        // the new type.
        setVehicleType(option);
        if (listener != null) {
            listener.onClose();
        }
    }
}
