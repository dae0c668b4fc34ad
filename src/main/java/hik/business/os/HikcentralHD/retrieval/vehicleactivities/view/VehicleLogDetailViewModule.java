package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleLog;

/**
 * 车辆通行记录详情视图：车牌、国家、车辆类型、颜色
 */
public class VehicleLogDetailViewModule extends BaseView {

    private TextView plateText;
    private TextView countryText;
    private TextView typeText;
    private TextView colorText;

    private VehicleLogDetailViewModule(Activity activity, View rootView) {
        super(activity, rootView);
    }

    public static VehicleLogDetailViewModule create(Activity activity, View rootView) {
        VehicleLogDetailViewModule module = new VehicleLogDetailViewModule(activity, rootView);
        module.onCreateView();
        return module;
    }

    @Override
    protected void initView() {
        plateText = findViewById(R.id.vehicle_log_plate_text);
        countryText = findViewById(R.id.vehicle_log_country_text);
        typeText = findViewById(R.id.vehicle_log_type_text);
        colorText = findViewById(R.id.vehicle_log_color_text);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    public void showVehicle(IVehicleLog vehicle) {
        plateText.setText(vehicle.getPlateNumber());
        countryText.setText(COUNTRY_INDEX.getDescription(vehicle.getCountry()));
        typeText.setText(vehicle.getVehicleType() == null ? "" : vehicle.getVehicleType().getName());
        colorText.setText(vehicle.getVehicleColor() == null ? "" : vehicle.getVehicleColor().getName());
    }
}
