/*
 * On a background thread, loads the vehicle lists (only when the user has that permission) and the
 * type, brand and colour dictionaries. It then copies them into the presenter's lists in one step
 * posted to the main thread. The getters hand out those same list objects, so the lists are empty
 * until the load lands and fill in place afterwards. saveVehicle runs the add request on another
 * thread and reports the outcome to the view back on the main thread, handling the error first
 * when the save fails.
 */
package hik.business.os.HikcentralHD.common.addVehicle.presenter;

import android.os.Handler;
import android.os.Looper;

import hik.business.os.HikcentralHD.common.addVehicle.contract.AddVehicleContract;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicle;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleBrand;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleColor;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleType;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleListEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hcmvehiclebusiness.service.OSUVehicleService;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加车辆：后台加载车辆名单与类型/品牌/颜色字典，保存到选中的车辆名单
 */
public class AddVehiclePresenter extends BasePresenter implements AddVehicleContract.Presenter {

    private final AddVehicleContract.View view;
    /**
     * Main-thread handler: every change to the lists below and every view callback goes through
     * it, so the UI sees the lists change only on its own thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These are the live lists the getters return; they start empty and are appended to only once,
     * when the constructor's background load posts its results.
     */
    private final List<IVehicle> vehicleLists = new ArrayList<>();
    private final List<IVehicleType> types = new ArrayList<>();
    private final List<IVehicleBrand> brands = new ArrayList<>();
    private final List<IVehicleColor> colors = new ArrayList<>();

    public AddVehiclePresenter(AddVehicleContract.View view) {
        this.view = view;
        new Thread(new Runnable() {
            @Override
            public void run() {
                XCError error = new XCError();
                // Results are gathered into local lists first, so the shared lists are never
                // touched off the main thread.
                final List<IVehicle> foundLists = new ArrayList<>();
                final List<IVehicleType> foundTypes = new ArrayList<>();
                final List<IVehicleBrand> foundBrands = new ArrayList<>();
                final List<IVehicleColor> foundColors = new ArrayList<>();
                // Without the permission the vehicle lists stay empty, while the dictionaries
                // below are still requested.
                if (hasVehicleListPermission()) {
                    ArrayList<OSUVehicleListEntity> lists = OSUVehicleService.requestVehicleLists(error);
                    // A null reply leaves that list empty and the load goes on to the next
                    // request.
                    if (lists != null) {
                        for (OSUVehicleListEntity list : lists) {
                            // Each entity is wrapped in VehicleList so saveVehicle can get the
                            // service entity back.
                            foundLists.add(new VehicleList(list));
                        }
                    }
                }
                ArrayList<OSUVehicleTypeEntity> typeEntities = OSUVehicleService.requestVehicleTypeList(error);
                if (typeEntities != null) {
                    for (OSUVehicleTypeEntity type : typeEntities) {
                        foundTypes.add((IVehicleType) type);
                    }
                }
                ArrayList<OSUVehicleBrandEntity> brandEntities = OSUVehicleService.requestVehicleBrandList(error);
                if (brandEntities != null) {
                    for (OSUVehicleBrandEntity brand : brandEntities) {
                        foundBrands.add((IVehicleBrand) brand);
                    }
                }
                ArrayList<OSUVehicleColorEntity> colorEntities = OSUVehicleService.requestVehicleColorList(error);
                if (colorEntities != null) {
                    for (OSUVehicleColorEntity color : colorEntities) {
                        foundColors.add((IVehicleColor) color);
                    }
                }
                // All four lists are published in one main-thread step, so a reader never sees,
                // for example, types without brands.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        vehicleLists.addAll(foundLists);
                        types.addAll(foundTypes);
                        brands.addAll(foundBrands);
                        colors.addAll(foundColors);
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean hasVehicleListPermission() {
        return OSUVehicleService.hasVehicleListPermission();
    }

    @Override
    public List<IVehicle> getVehicleList() {
        return vehicleLists;
    }

    @Override
    public List<IVehicleType> getVehicleTypeList() {
        return types;
    }

    @Override
    public List<IVehicleBrand> getBrandList() {
        return brands;
    }

    @Override
    public List<IVehicleColor> getColorList() {
        return colors;
    }

    @Override
    public void saveVehicle(final String plateNumber, final String ownerName, final String familyName, final String givenName,
                            final String ownerPhone, final IVehicleType vehicleType, final IVehicleBrand brand,
                            final IVehicleColor color, Calendar beginDate, Calendar endDate, final IVehicle vehicleList) {
        // Dates are converted on the calling thread before the worker starts; only the converted
        // times and final arguments reach the worker thread.
        final XCTime begin = TimeUtil.toXCTime(beginDate);
        final XCTime end = TimeUtil.toXCTime(endDate);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XCError error = new XCError();
                // The cast requires vehicleList to be a VehicleList from getVehicleList; the type,
                // brand and colour are cast back to the service's entity classes.
                final boolean success = OSUVehicleService.addVehicle(((VehicleList) vehicleList).entity, plateNumber, ownerName,
                        familyName, givenName, ownerPhone, (OSUVehicleTypeEntity) vehicleType, (OSUVehicleBrandEntity) brand,
                        (OSUVehicleColorEntity) color, begin, end, error);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the error goes to the inherited handleError before the view
                        // hears false; on success only onSaveResult(true) runs.
                        if (!success) {
                            handleError(error);
                        }
                        view.onSaveResult(success);
                    }
                });
            }
        }).start();
    }

    /**
     * 车辆名单
     */
    private static class VehicleList implements IVehicle {
        /**
         * The service entity this wrapper holds, handed back to addVehicle on save.
         */
        private final OSUVehicleListEntity entity;

        VehicleList(OSUVehicleListEntity entity) {
            this.entity = entity;
        }

        @Override
        public String getName() {
            return entity.getName();
        }
    }
}
