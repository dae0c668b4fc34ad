package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMFactory;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;

/**
 * Stands in for the natives of OSMFactory: the map element of an id the page reported, minted
 * through the map bridge; an unknown id gives an element whose info request fails.
 */
@Implements(OSMFactory.class)
public class ShadowOSMFactory {

    private static <T> T mint(String kind, String id, Object record, java.util.function.Supplier<Object> make) {
        return StandIn.cast(record == null ? make.get() : StandIn.get().obj(kind + id, record, make));
    }

    @Implementation
    protected static OSMMapHotSpotEntity createMapHotSpotEntity(OSBSiteEntity site, String id, int mapType) {
        return mint("spot:", id, MapData.find(MapData.get().hotSpots, id), () -> MapData.bridge().createMapHotSpotEntity());
    }

    @Implementation
    protected static OSMMapHotZoneEntity createMapHotZoneEntity(OSBSiteEntity site, String id, int mapType) {
        return mint("zone:", id, MapData.find(MapData.get().hotZones, id), () -> MapData.bridge().createMapHotZoneEntity());
    }

    @Implementation
    protected static OSMMapLabelEntity createMapLabelEntity(OSBSiteEntity site, String id, int mapType) {
        return mint("label:", id, MapData.find(MapData.get().labels, id), () -> MapData.bridge().createMapLabelEntity());
    }

    @Implementation
    protected static OSMGISInfoEntity createGISEntity(String id) {
        return mint("gis:", id, MapData.find(MapData.get().gis, id), () -> MapData.bridge().createGISInfoEntity());
    }
}
