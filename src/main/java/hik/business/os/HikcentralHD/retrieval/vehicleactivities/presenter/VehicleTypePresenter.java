/*
 * Offers driving direction as a filter choice. It stores a direction and a traffic direction as a
 * pair under two keys, and both can be read statically without an instance. A user choice changes
 * only the direction: the stored traffic direction is carried over, and the listener is told the
 * selection is finished.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;
import hik.business.os.HikcentralMobile.core.constant.VEHICLE_DIRECTION;

import java.util.ArrayList;
import java.util.List;

/**
 * 行驶方向条件（-1 全部）；trafficDirection 随方向一起保存
 */
public class VehicleTypePresenter extends ChoiceFilterModule<Integer> {

    /**
     * Key for the direction read by getDirection and sent by VehicleActivitiesPresenter.
     */
    private static final String KEY = "vehicle_direction";
    /**
     * Key for the traffic direction stored alongside the direction.
     */
    private static final String KEY_TRAFFIC = "vehicle_traffic_direction";
    private VehicleTypeListener listener;
    private int selectedType = -1;
    private int selectedColor = -1;

    public interface VehicleTypeListener {
        void onSelectFinished();
    }

    public VehicleTypePresenter(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_VehicleDirectionType);
    }

    /**
     * Returns -1 when the store yields null, so requests carry -1 until a direction is set.
     */
    public static int getDirection() {
        Integer direction = (Integer) getValue(KEY);
        return direction == null ? -1 : direction;
    }

    public static int getTrafficDirection() {
        Integer direction = (Integer) getValue(KEY_TRAFFIC);
        return direction == null ? -1 : direction;
    }

    /**
     * Writes both keys in one call, so the pair always comes from the same update.
     */
    public void setValue(int direction, int trafficDirection) {
        putValue(KEY, direction);
        putValue(KEY_TRAFFIC, trafficDirection);
        updateView();
    }

    public void setSelected(int type, int color) {
        selectedType = type;
        selectedColor = color;
        updateView();
    }

    public void setListener(VehicleTypeListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<Integer> getOptions() {
        List<Integer> options = new ArrayList<>();
        // -1 comes first, followed by every VEHICLE_DIRECTION value in enum order.
        options.add(-1);
        for (VEHICLE_DIRECTION direction : VEHICLE_DIRECTION.values()) {
            options.add(direction.getValue());
        }
        return options;
    }

    @Override
    protected String getLabel(Integer option) {
        // -1 shows the All string; any other value is described by
        // VEHICLE_DIRECTION.getDescription.
        return option == -1 ? activity.getString(R.string.os_hcm_All) : VEHICLE_DIRECTION.getDescription(option);
    }

    @Override
    protected Integer getCurrent() {
        return getDirection();
    }

    @Override
    protected void onChosen(Integer option) {
        // Re-reads the stored traffic direction, so choosing a direction never changes it.
        setValue(option, getTrafficDirection());
        if (listener != null) {
            listener.onSelectFinished();
        }
    }
}
