/*
 * Offers vehicle body colour as a filter choice. The value is stored under KEY and read through
 * the static getSelected, so the search can use it without an instance. The option list is fetched
 * from OSUVehicleService each time getOptions runs, with null first. A choice is stored, the view
 * is refreshed, and then an optional close listener is told.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleColor;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.service.OSUVehicleService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 车身颜色条件（null 为全部）
 */
public class VehicleColorModule extends ChoiceFilterModule<IVehicleColor> {

    /**
     * Store key shared by setColor and the static getSelected, which VehicleActivitiesPresenter
     * calls while building a request.
     */
    private static final String KEY = "vehicle_color";
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClose();
    }

    public VehicleColorModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_VehicleColor);
    }

    public static IVehicleColor getSelected() {
        return (IVehicleColor) getValue(KEY);
    }

    public void setColor(IVehicleColor value) {
        putValue(KEY, value);
        updateView();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<IVehicleColor> getOptions() {
        List<IVehicleColor> options = new ArrayList<>();
        // The null entry comes first. When the request returns null, this entry is the only
        // option, and the XCError is not examined.
        options.add(null);
        // Blocking service call, made every time getOptions runs.
        List<OSUVehicleColorEntity> entities = OSUVehicleService.requestVehicleColorList(new XCError());
        if (entities != null) {
            for (OSUVehicleColorEntity entity : entities) {
                options.add((IVehicleColor) entity);
            }
        }
        return options;
    }

    @Override
    protected String getLabel(IVehicleColor option) {
        return option.getName();
    }

    @Override
    protected IVehicleColor getCurrent() {
        return getSelected();
    }

    @Override
    protected void onChosen(IVehicleColor option) {
        // The value is stored before the listener runs, so whatever reacts to closing already sees
        // the new colour.
        setColor(option);
        if (listener != null) {
            listener.onClose();
        }
    }
}
