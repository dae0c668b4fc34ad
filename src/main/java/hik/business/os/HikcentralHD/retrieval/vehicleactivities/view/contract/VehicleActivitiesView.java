/*
 * Lists what a vehicle activity search page accepts: a setter for each search condition, so
 * defaults can be pushed in, and two record actions, showing detail and offering to add the
 * vehicle.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view.contract;

import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleBrand;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleColor;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleLog;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleType;

import java.util.Calendar;

/**
 * 车辆活动检索页面
 */
public interface VehicleActivitiesView {

    void setCountry(COUNTRY_INDEX country);

    void setResourceType(LOGICAL_RESOURCE_TYPE type);

    /**
     * VehicleActivitiesPresenter passes TODAY with 00:00:00.000 to 23:59:59.999 of the current
     * day.
     */
    void setTimeFilter(TIME_FILTER_INTERVAL interval, Calendar startTime, Calendar endTime);

    void setBrand(IVehicleBrand brand);

    void setColor(IVehicleColor color);

    void showLogDetail(IVehicleLog vehicle);

    void setVehicleType(IVehicleType type);

    void setOwner(String name);

    /**
     * isFullSearch travels with the plate text; the presenter's default is an empty plate with
     * false.
     */
    void setPlate(String plate, boolean isFullSearch);

    void setLogicalResourceType(LOGICAL_RESOURCE_TYPE type);

    void showAddVehicle(IVehicleLog vehicle);

    void setMarkStatus(int markStatus);

    /**
     * The presenter passes -1 for both values by default.
     */
    void setDirection(int direction, int trafficDirection);
}
