/*
 * Overrides the person-analysis SDK's factory so that face capture records are created as new
 * FaceCaptureRecordControl objects.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.FaceCaptureRecordControl;
import hik.common.os.personanalysisbusiness.OSPModelFactory;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;

/**
 * The app's objects for the person-analysis SDK: face capture records.
 */
public class PersonModelFactory extends OSPModelFactory {

    @Override
    public OSPFaceCaptureRecordEntity createFaceCaptureRecordEntity() {
        return new FaceCaptureRecordControl();
    }
}
