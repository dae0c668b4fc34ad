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
import hik.common.os.hcmvideobusiness.domian.OSVPersonQueueEntity;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePersonQueue;

/** Stands in for the natives of OSVBITemplatePersonQueue (a BI template of the site file, stubs/java/standin/BiData). */
@Implements(OSVBITemplatePersonQueue.class)
public class ShadowOSVBITemplatePersonQueue {

    @RealObject
    private OSVBITemplatePersonQueue real;

    @Implementation
    protected int getType() {
        return ((BiData.Template) StandIn.get().rec(real)).type;
    }

    @Implementation
    protected ArrayList<OSVPersonQueueEntity> requestPersonQueueList(OSVCameraEntity camera, XCError error) {
        return StandIn.get().online(error) ? StandIn.cast(BiData.items(camera, StandIn.get().site.bi.queues, "queue")) : null;
    }

    @Implementation
    protected String signalGenerateReport(int nReportType, XCTime startTime, XCTime endTime, int nLimit, boolean desc, int pageSize, int pageIndex,
            ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>>>>> siteArray) {
        return BiData.generate(real, nReportType, startTime, endTime, siteArray);
    }
}
