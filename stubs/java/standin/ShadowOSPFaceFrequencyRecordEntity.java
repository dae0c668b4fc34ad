package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSPFaceFrequencyRecordEntity (a person seen often on one camera of the site file). */
@Implements(OSPFaceFrequencyRecordEntity.class)
public class ShadowOSPFaceFrequencyRecordEntity {

    @RealObject
    private OSPFaceFrequencyRecordEntity real;

    private Faces.Frequent f() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getID() {
        return f().person.name + "@" + f().camera;
    }

    @Implementation
    protected int getFrequency() {
        return f().captures.size();
    }

    @Implementation
    protected OSVCameraEntity getCamera() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.resource(s.resById(0, f().camera)));
    }

    @Implementation
    protected byte[] requestFacePicture(XCError error) {
        return StandIn.get().online(error) ? Faces.picture(f().person) : null;
    }
}
