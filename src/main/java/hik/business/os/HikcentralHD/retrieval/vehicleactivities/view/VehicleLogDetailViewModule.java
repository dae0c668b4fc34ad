/*
 * Shows one pass record in eight text views. The private constructor forces callers through
 * create, which runs the base class's onCreateView before returning the instance. initView looks
 * the text views up, and they stay null until it has run. showVehicle then fills them from an
 * IVehicleLog.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleLog;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.xcfoundation.XCTime;

/**
 * 车辆通行记录详情视图：车牌、国家、车辆类型、颜色、品牌、车主、通行地点与时间
 */
public class VehicleLogDetailViewModule extends BaseView {

    private TextView plateText;
    private TextView countryText;
    private TextView typeText;
    private TextView colorText;
    private TextView brandText;
    private TextView ownerText;
    private TextView resourceText;
    private TextView timeText;

    private VehicleLogDetailViewModule(Activity activity, View rootView) {
        super(activity, rootView);
    }

    /**
     * Only way to build an instance, so onCreateView has always been called before a caller gets
     * it.
     */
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
        brandText = findViewById(R.id.vehicle_log_brand_text);
        ownerText = findViewById(R.id.vehicle_log_owner_text);
        resourceText = findViewById(R.id.vehicle_log_resource_text);
        timeText = findViewById(R.id.vehicle_log_time_text);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    public void showVehicle(IVehicleLog vehicle) {
        plateText.setText(vehicle.getPlateNumber());
        // The country value is turned into text by COUNTRY_INDEX.getDescription.
        countryText.setText(COUNTRY_INDEX.getDescription(vehicle.getCountry()));
        // Type, colour and brand may be null and then show as empty text; plate, owner and
        // resource name are set as given.
        typeText.setText(vehicle.getVehicleType() == null ? "" : vehicle.getVehicleType().getName());
        colorText.setText(vehicle.getVehicleColor() == null ? "" : vehicle.getVehicleColor().getName());
        brandText.setText(vehicle.getVehicleBrand() == null ? "" : vehicle.getVehicleBrand().getName());
        ownerText.setText(vehicle.getOwnerName());
        resourceText.setText(vehicle.getResourceName());
        // Passes both the timestamp and its stored offset to TimeUtil.formatTime; a missing time
        // shows as empty.
        XCTime time = vehicle.getPassTime();
        timeText.setText(time == null ? "" : TimeUtil.formatTime(time.timeStamp, time.timeOffset));
    }
}
