package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvehiclebusiness.OSUModelBridge;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleListEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hcmvehiclebusiness.param.OSUVehicleLogListResult;
import hik.common.os.hcmvehiclebusiness.service.OSUVehicleService;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * Stands in for the natives of OSUVehicleService over the site file's "vehicles": the brand,
 * colour and type dictionaries (each entry one object named by it), the pass-log search and the
 * vehicle lists, which addVehicle extends.
 */
@Implements(OSUVehicleService.class)
public class ShadowOSUVehicleService {

    private static OSUModelBridge bridge() {
        return (OSUModelBridge) StandIn.get().bridges.get("vehicle");
    }

    static Object brand(String name) {
        return StandIn.get().obj("brand:" + name, name, () -> bridge().createVehicleBrandEntity());
    }

    static Object color(String name) {
        return StandIn.get().obj("color:" + name, name, () -> bridge().createVehicleColorEntity());
    }

    static Object type(String name) {
        return StandIn.get().obj("vtype:" + name, name, () -> bridge().createVehicleTypeEntity());
    }

    private static <T> ArrayList<T> named(List<String> names, int kind, XCError error) {
        if (!StandIn.get().online(error)) {
            return null;
        }
        ArrayList<T> out = new ArrayList<>();
        for (String name : names) {
            out.add(StandIn.cast(kind == 0 ? brand(name) : kind == 1 ? color(name) : type(name)));
        }
        return out;
    }

    @Implementation
    protected static ArrayList<OSUVehicleBrandEntity> requestVehicleBrandList(XCError error) {
        return named(StandIn.get().site.vehicles.brands, 0, error);
    }

    @Implementation
    protected static ArrayList<OSUVehicleColorEntity> requestVehicleColorList(XCError error) {
        return named(StandIn.get().site.vehicles.colors, 1, error);
    }

    @Implementation
    protected static ArrayList<OSUVehicleTypeEntity> requestVehicleTypeList(XCError error) {
        return named(StandIn.get().site.vehicles.types, 2, error);
    }

    @Implementation
    protected static OSUVehicleLogListResult requestVehicleLogList(int resourceType, ArrayList<IOSBLogicalResourceEntity> resources,
                                                                  XCTime startTime, XCTime endTime, String plate, boolean fullSearch,
                                                                  String owner, int country, int markStatus, int direction,
                                                                  OSUVehicleTypeEntity type, OSUVehicleBrandEntity brand,
                                                                  OSUVehicleColorEntity color, int pageIndex, int pageSize, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (IOSBLogicalResourceEntity r : resources) {
            ids.add(((Site.Res) s.rec(r)).id);
        }
        List<Investigation.VehicleLog> all = Investigation.logs(resourceType, ids, startTime, endTime, plate, fullSearch, owner,
                country, markStatus, direction, type == null ? null : (String) s.rec(type),
                brand == null ? null : (String) s.rec(brand), color == null ? null : (String) s.rec(color));
        OSUVehicleLogListResult result = new OSUVehicleLogListResult();
        for (Investigation.VehicleLog l : StandIn.page(all, pageIndex, pageSize)) {
            result.getList().add(s.bind((OSUVehicleLogEntity) bridge().createVehicleLogEntity(), l));
        }
        result.setHasMore(StandIn.hasMore(all, pageIndex, pageSize));
        return result;
    }

    @Implementation
    protected static boolean hasVehicleListPermission() {
        return StandIn.get().user != null;
    }

    @Implementation
    protected static ArrayList<OSUVehicleListEntity> requestVehicleLists(XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        ArrayList<OSUVehicleListEntity> out = new ArrayList<>();
        for (Investigation.VehicleList l : s.site.vehicles.lists) {
            out.add(StandIn.cast(s.obj("vlist:" + l.id, l, () -> bridge().createVehicleListEntity())));
        }
        return out;
    }

    /** Adds the plate to the list; a plate already on it is refused. */
    @Implementation
    protected static boolean addVehicle(OSUVehicleListEntity vehicleList, String plate, String ownerName, String familyName,
                                        String givenName, String ownerPhone, OSUVehicleTypeEntity type,
                                        OSUVehicleBrandEntity brand, OSUVehicleColorEntity color, XCTime beginTime,
                                        XCTime endTime, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return false;
        }
        Investigation.VehicleList list = s.rec(vehicleList);
        if (list == null || plate == null || plate.isEmpty() || list.plates.contains(plate)) {
            return StandIn.result(error, StandIn.ERR_GENERIC);
        }
        list.plates.add(plate);
        return true;
    }
}
