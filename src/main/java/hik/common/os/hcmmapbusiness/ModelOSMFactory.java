/*
 * Builds empty instances of the map domain and result classes through their no-argument
 * constructors, one method per type. Each call returns a fresh object and keeps no reference to
 * it. ModelOSMBridge calls these same methods and passes the results on as Object.
 */
package hik.common.os.hcmmapbusiness;

import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;
import hik.common.os.hcmmapbusiness.param.OSMElementLocationResult;
import hik.common.os.hcmmapbusiness.param.OSMEmapEntityListResult;

/**
 * <dl>
 * <dt>ModelOSMFactory</dt>
 * <dd>Description: 地图业务SDK对象工厂 </dd>
 */
public class ModelOSMFactory {

    public OSMEmapEntity createEmapEntity() {
        return new OSMEmapEntity();
    }

    public OSMMapHotSpotEntity createMapHotSpotEntity() {
        return new OSMMapHotSpotEntity();
    }

    public OSMMapHotZoneEntity createMapHotZoneEntity() {
        return new OSMMapHotZoneEntity();
    }

    public OSMMapLabelEntity createMapLabelEntity() {
        return new OSMMapLabelEntity();
    }

    public OSMGISInfoEntity createGISInfoEntity() {
        return new OSMGISInfoEntity();
    }

    /**
     * The result objects come back with an empty list and a false flag, as their field
     * initialisers set them.
     */
    public OSMElementLocationResult createElementLocationResult() {
        return new OSMElementLocationResult();
    }

    public OSMEmapEntityListResult createEmapEntityListResult() {
        return new OSMEmapEntityListResult();
    }
}
