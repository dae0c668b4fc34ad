/*
 * Splits adding a vehicle into a View that only hears the save outcome and a Presenter that
 * supplies the picker lists and does the save. The view passes items chosen from those lists back
 * into saveVehicle.
 */
package hik.business.os.HikcentralHD.common.addVehicle.contract;

import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicle;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleBrand;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleColor;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleType;

import java.util.Calendar;
import java.util.List;

/**
 * 添加车辆契约
 */
public interface AddVehicleContract {

    interface View {
        /**
         * @param success 保存成功
         */
        void onSaveResult(boolean success);
    }

    interface Presenter {
        boolean hasVehicleListPermission();

        /**
         * 车辆名单
         */
        List<IVehicle> getVehicleList();

        List<IVehicleType> getVehicleTypeList();

        List<IVehicleBrand> getBrandList();

        List<IVehicleColor> getColorList();

        /**
         * vehicleList must be an item from getVehicleList, and the type, brand and colour must
         * come from their own lists, because the presenter casts them back to its own classes. The
         * presenter calls onSaveResult on the main thread.
         */
        void saveVehicle(String plateNumber, String ownerName, String familyName, String givenName, String ownerPhone,
                         IVehicleType vehicleType, IVehicleBrand brand, IVehicleColor color, Calendar beginDate,
                         Calendar endDate, IVehicle vehicleList);
    }
}
