package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSPFaceFrequencyRecordDetailEntity (one capture of a frequently seen person). */
@Implements(OSPFaceFrequencyRecordDetailEntity.class)
public class ShadowOSPFaceFrequencyRecordDetailEntity {

    @RealObject
    private OSPFaceFrequencyRecordDetailEntity real;

    private Faces.Capture c() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getID() {
        return c().person + "@" + c().camera + "@" + c().start;
    }

    @Implementation
    protected XCTime getCaptureTime() {
        return Investigation.xcTime(c().start);
    }

    @Implementation
    protected XCRect getFacePictureROI() {
        return null;
    }

    @Implementation
    protected String getCaptureSite() {
        Site.Res camera = StandIn.get().resById(0, c().camera);
        return camera == null ? null : camera.name;
    }

    @Implementation
    protected byte[] requestCapturePicture(XCError error) {
        return StandIn.get().online(error) ? Faces.picture(Faces.person(c().person)) : null;
    }
}
