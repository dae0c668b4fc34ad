package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSPFaceCaptureRecordEntity (a face capture of the site file, found by a search). */
@Implements(OSPFaceCaptureRecordEntity.class)
public class ShadowOSPFaceCaptureRecordEntity {

    @RealObject
    private OSPFaceCaptureRecordEntity real;

    private Faces.Hit hit() {
        return StandIn.get().rec(real);
    }

    private Faces.Capture c() {
        return (Faces.Capture) hit().record;
    }

    @Implementation
    protected byte[] requestSnapPicture(XCError error) {
        return StandIn.get().online(error) ? Faces.picture(Faces.person(c().person)) : null;
    }

    @Implementation
    protected OSVCameraEntity getCamera() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.resource(s.resById(0, c().camera)));
    }

    @Implementation
    protected int getSimilarity() {
        return hit().similarity;
    }

    @Implementation
    protected long getStartTime() {
        return Investigation.time(c().start);
    }

    @Implementation
    protected long getEndTime() {
        return Investigation.time(c().end);
    }
}
