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
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateHeatMap;

/** Stands in for the natives of OSVBITemplateHeatMap (a BI template of the site file, stubs/java/standin/BiData). */
@Implements(OSVBITemplateHeatMap.class)
public class ShadowOSVBITemplateHeatMap {

    @RealObject
    private OSVBITemplateHeatMap real;

    @Implementation
    protected int getType() {
        return ((BiData.Template) StandIn.get().rec(real)).type;
    }

    @Implementation
    protected String signalGenerateReport(int nReportType, XCTime startTime, XCTime endTime, int type, ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> siteArray) {
        return BiData.generate(real, nReportType, startTime, endTime, siteArray);
    }
}
