package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of a person (here: the person of a face or door alarm, Alarms.Person). */
@Implements(OSBPersonEntity.class)
public class ShadowOSBPersonEntity {

    @RealObject
    private OSBPersonEntity real;

    private Alarms.Person r() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getID() {
        return r().id;
    }

    @Implementation
    protected String getFullName() {
        return r().name;
    }

    @Implementation
    protected String getPersonCode() {
        return r().code;
    }

    @Implementation
    protected String getPhoneNum() {
        return r().phone;
    }

    @Implementation
    protected List<OSBCustomFieldEntity> getCustomFields() {
        return new ArrayList<>();
    }

    @Implementation
    protected boolean requestPersonInfo(XCError error) {
        return StandIn.get().online(error);
    }

    @Implementation
    protected byte[] requestPersonPhoto(boolean isThumbnail, XCError error) {
        return StandIn.get().online(error) ? Alarms.pictureData(r().photo) : null;
    }
}
