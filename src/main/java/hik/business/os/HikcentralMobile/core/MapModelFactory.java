/*
 * Overrides the map SDK's factory so that every map entity it creates is a new object of the app's
 * own control class, one per call.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.EmapControl;
import hik.business.os.HikcentralMobile.core.model.control.GISInfoControl;
import hik.business.os.HikcentralMobile.core.model.control.HotSpotControl;
import hik.business.os.HikcentralMobile.core.model.control.HotZoneControl;
import hik.business.os.HikcentralMobile.core.model.control.LabelControl;
import hik.common.os.hcmmapbusiness.ModelOSMFactory;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotSpotEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;

/**
 * The app's objects for the map SDK: e-maps, hot spots, hot zones, labels and GIS sites.
 */
public class MapModelFactory extends ModelOSMFactory {

    @Override
    public OSMEmapEntity createEmapEntity() {
        return new EmapControl();
    }

    @Override
    public OSMMapHotSpotEntity createMapHotSpotEntity() {
        return new HotSpotControl();
    }

    @Override
    public OSMMapHotZoneEntity createMapHotZoneEntity() {
        return new HotZoneControl();
    }

    @Override
    public OSMMapLabelEntity createMapLabelEntity() {
        return new LabelControl();
    }

    @Override
    public OSMGISInfoEntity createGISInfoEntity() {
        return new GISInfoControl();
    }
}
