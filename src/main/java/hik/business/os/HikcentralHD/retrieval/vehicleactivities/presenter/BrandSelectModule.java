/*
 * Vehicle-brand filter built on ChoiceFilterModule. It supplies the option list, row labels and
 * current value, stores the user's choice, then tells an optional listener to close. The choice is
 * kept in the base class's value store under KEY. Because getSelected is static and calls getValue
 * directly, any code can read the current brand without holding this module. A null brand is the
 * "all" option.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleBrand;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.service.OSUVehicleService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆品牌条件（null 为全部）
 */
public class BrandSelectModule extends ChoiceFilterModule<IVehicleBrand> {

    /**
     * Key for this filter's entry in the value store that the other filter modules also use, so it
     * must differ from their keys.
     */
    private static final String KEY = "vehicle_brand";
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClose();
    }

    public BrandSelectModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_VehicleBrand);
    }

    public static IVehicleBrand getSelected() {
        return (IVehicleBrand) getValue(KEY);
    }

    public void setBrand(IVehicleBrand value) {
        putValue(KEY, value);
        updateView();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<IVehicleBrand> getOptions() {
        // The null entry goes first so the "all" option always leads the list, even when the brand
        // request returns nothing.
        List<IVehicleBrand> options = new ArrayList<>();
        options.add(null);
        // The brand list is fetched again on every call. Errors are written to a new XCError that
        // is never read, and a null result leaves only the "all" entry.
        List<OSUVehicleBrandEntity> entities = OSUVehicleService.requestVehicleBrandList(new XCError());
        if (entities != null) {
            for (OSUVehicleBrandEntity entity : entities) {
                options.add((IVehicleBrand) entity);
            }
        }
        return options;
    }

    @Override
    protected String getLabel(IVehicleBrand option) {
        return option.getName();
    }

    @Override
    protected IVehicleBrand getCurrent() {
        return getSelected();
    }

    @Override
    protected void onChosen(IVehicleBrand option) {
        // The value is stored and the view refreshed before the listener runs, so a listener that
        // reads getSelected sees the new brand.
        setBrand(option);
        if (listener != null) {
            listener.onClose();
        }
    }
}
