package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

/** Stands in for the natives of OSBPersonEntity: a person of the site file ("persons"). */
@Implements(OSBPersonEntity.class)
public class ShadowOSBPersonEntity {

    @RealObject
    private OSBPersonEntity real;

    private Persons.Person p() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getID() {
        return p() == null ? null : p().id;
    }

    @Implementation
    protected String getFullName() {
        return p() == null ? null : p().fullName;
    }
}
