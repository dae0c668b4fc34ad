package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import androidx.core.util.Pair;

import java.util.ArrayList;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateVehicleCount;

/** Stands in for the natives of OSVBITemplateVehicleCount (a BI template of the site file, stubs/java/standin/BiData). */
@Implements(OSVBITemplateVehicleCount.class)
public class ShadowOSVBITemplateVehicleCount {

    @RealObject
    private OSVBITemplateVehicleCount real;

    @Implementation
    protected int getType() {
        return ((BiData.Template) StandIn.get().rec(real)).type;
    }

    @Implementation
    protected String signalGenerateReport(int nReportType, XCTime startTime, XCTime endTime, ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> siteArray) {
        return BiData.generate(real, nReportType, startTime, endTime, siteArray);
    }
}
