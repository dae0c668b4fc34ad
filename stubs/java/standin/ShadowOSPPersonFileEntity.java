package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSPPersonFileEntity (an archived person of the site file, found by a search). */
@Implements(OSPPersonFileEntity.class)
public class ShadowOSPPersonFileEntity {

    @RealObject
    private OSPPersonFileEntity real;

    private Faces.Hit hit() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getID() {
        return ((Faces.Person) hit().record).name;
    }

    @Implementation
    protected String getName() {
        return ((Faces.Person) hit().record).name;
    }

    @Implementation
    protected int getSimilarity() {
        return hit().similarity;
    }

    @Implementation
    protected byte[] requestFacePicture(XCError error) {
        return StandIn.get().online(error) ? Faces.picture((Faces.Person) hit().record) : null;
    }
}
