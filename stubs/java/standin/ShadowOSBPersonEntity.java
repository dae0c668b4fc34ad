package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

/** Stands in for the natives of OSBPersonEntity: a person the site file names (a card swipe's person; its record is the name). */
@Implements(OSBPersonEntity.class)
public class ShadowOSBPersonEntity {

    @RealObject
    private OSBPersonEntity real;

    @Implementation
    protected String getID() {
        Object name = StandIn.get().rec(real);
        return name instanceof String ? "person:" + name : null;
    }

    @Implementation
    protected String getFullName() {
        Object name = StandIn.get().rec(real);
        return name instanceof String ? (String) name : null;
    }
}
