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
import hik.common.os.hcmvideobusiness.domian.OSVThermometryPresetEnity;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateThermometry;

/** Stands in for the natives of OSVBITemplateThermometry (a BI template of the site file, stubs/java/standin/BiData). */
@Implements(OSVBITemplateThermometry.class)
public class ShadowOSVBITemplateThermometry {

    @RealObject
    private OSVBITemplateThermometry real;

    @Implementation
    protected int getType() {
        return ((BiData.Template) StandIn.get().rec(real)).type;
    }

    @Implementation
    protected ArrayList<OSVThermometryPresetEnity> requestPresetList(OSVCameraEntity camera, XCError error) {
        return StandIn.get().online(error) ? StandIn.cast(BiData.items(camera, StandIn.get().site.bi.presets, "preset")) : null;
    }

    @Implementation
    protected String signalGenerateReport(int nReportType, XCTime startTime, XCTime endTime,
            ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>>>>> siteArray) {
        return BiData.generate(real, nReportType, startTime, endTime, siteArray);
    }
}
