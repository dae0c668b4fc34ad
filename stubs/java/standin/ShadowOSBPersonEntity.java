package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSBPersonEntity: a person's fields, its code, adding it and its face photo (stubs/java/standin/Persons). */
@Implements(OSBPersonEntity.class)
public class ShadowOSBPersonEntity {

    @RealObject
    private OSBPersonEntity real;

    private Persons.Rec r() {
        return Persons.of(real);
    }

    @Implementation
    protected String getID() {
        return r().id;
    }

    @Implementation
    protected String getFullName() {
        return r().fullName;
    }

    @Implementation
    protected void setFullName(String fullName) {
        r().fullName = fullName;
    }

    @Implementation
    protected String getFamilyName() {
        return r().familyName;
    }

    @Implementation
    protected void setFamilyName(String familyName) {
        r().familyName = familyName;
    }

    @Implementation
    protected String getGivenName() {
        return r().givenName;
    }

    @Implementation
    protected void setGivenName(String givenName) {
        r().givenName = givenName;
    }

    @Implementation
    protected int getPersonType() {
        return r().personType;
    }

    @Implementation
    protected void setPersonType(int personType) {
        r().personType = personType;
    }

    @Implementation
    protected int getGenderType() {
        return r().genderType;
    }

    @Implementation
    protected void setGenderType(int genderType) {
        r().genderType = genderType;
    }

    @Implementation
    protected String getEmail() {
        return r().email;
    }

    @Implementation
    protected void setEmail(String email) {
        r().email = email;
    }

    @Implementation
    protected String getPhoneNum() {
        return r().phoneNum;
    }

    @Implementation
    protected void setPhoneNum(String phoneNum) {
        r().phoneNum = phoneNum;
    }

    @Implementation
    protected String getDescription() {
        return r().description;
    }

    @Implementation
    protected void setDescription(String description) {
        r().description = description;
    }

    @Implementation
    protected String getPersonCode() {
        return r().personCode;
    }

    @Implementation
    protected void setPersonCode(String personCode) {
        r().personCode = personCode;
    }

    @Implementation
    protected boolean requestPersonCode(XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return false;
        }
        r().personCode = Persons.nextCode(s.site.persons);
        return true;
    }

    @Implementation
    protected boolean addPerson(XCError error) {
        StandIn s = StandIn.get();
        return s.online(error) && (Persons.add(s.site.persons, r()) || StandIn.result(error, StandIn.ERR_GENERIC));
    }

    @Implementation
    protected boolean uploadPersonPhoto(byte[] photoData, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return false;
        }
        if (r().id == null || photoData == null || photoData.length == 0) {
            return StandIn.result(error, StandIn.ERR_GENERIC);
        }
        r().photo = photoData.length;
        return true;
    }
}
