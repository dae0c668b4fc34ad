package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSPFaceMatchRecordEntity (a face-match record of the site file). */
@Implements(OSPFaceMatchRecordEntity.class)
public class ShadowOSPFaceMatchRecordEntity {

    @RealObject
    private OSPFaceMatchRecordEntity real;

    private Faces.Match m() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected OSBPersonEntity getPerson() {
        StandIn s = StandIn.get();
        Persons.Person p = null;
        for (Persons.Person x : s.site.persons) {
            p = m().person.equals(x.fullName) ? x : p;
        }
        Persons.Person person = p;
        return person == null ? null : StandIn.cast(s.obj("person:" + person.id, person, () -> s.baseBridge.createPersonEntity()));
    }

    @Implementation
    protected OSVCameraEntity getCamera() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.resource(s.resById(0, m().camera)));
    }

    /** The capture is the person's face: alike as the person's own pictures. */
    @Implementation
    protected int getSimilarity() {
        Faces.Person p = Faces.person(m().person);
        return p == null ? 0 : Faces.similarity(p.color, p.color);
    }

    @Implementation
    protected XCTime getCaptureTime() {
        return Investigation.xcTime(m().time);
    }

    @Implementation
    protected byte[] requestCapturePicture(XCError error) {
        return StandIn.get().online(error) ? Faces.picture(Faces.person(m().person)) : null;
    }
}
