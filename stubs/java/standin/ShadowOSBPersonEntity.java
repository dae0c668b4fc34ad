package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * Stands in for the natives of OSBPersonEntity: a person of {@link Persons}, or a new person the
 * app fills in (its code from the server) and adds with its face picture.
 */
@Implements(OSBPersonEntity.class)
public class ShadowOSBPersonEntity {

    @RealObject
    private OSBPersonEntity real;

    private Persons.Person p() {
        return Persons.of(real);
    }

    @Implementation
    protected String getID() {
        return p().id;
    }

    @Implementation
    protected String getFamilyName() {
        return p().familyName;
    }

    @Implementation
    protected void setFamilyName(String familyName) {
        p().familyName = familyName;
    }

    @Implementation
    protected String getGivenName() {
        return p().givenName;
    }

    @Implementation
    protected void setGivenName(String givenName) {
        p().givenName = givenName;
    }

    @Implementation
    protected String getFullName() {
        return p().fullName();
    }

    @Implementation
    protected void setFullName(String fullName) {
        p().fullName = fullName;
    }

    @Implementation
    protected String getFullPath() {
        return null;
    }

    @Implementation
    protected int getPersonType() {
        return p().personType;
    }

    @Implementation
    protected void setPersonType(int personType) {
        p().personType = personType;
    }

    @Implementation
    protected int getGenderType() {
        return p().gender;
    }

    @Implementation
    protected void setGenderType(int genderType) {
        p().gender = genderType;
    }

    @Implementation
    protected String getDescription() {
        return p().description;
    }

    @Implementation
    protected void setDescription(String description) {
        p().description = description;
    }

    @Implementation
    protected String getEmail() {
        return p().email;
    }

    @Implementation
    protected void setEmail(String email) {
        p().email = email;
    }

    @Implementation
    protected List<OSBCustomFieldEntity> getCustomFields() {
        return new ArrayList<>();
    }

    @Implementation
    protected OSBPersonGroupEntity getParentGroup() {
        return null;
    }

    @Implementation
    protected XCTime getValidBeginTime() {
        return p().begin;
    }

    @Implementation
    protected void setValidBeginTime(XCTime time) {
        p().begin = time;
    }

    @Implementation
    protected XCTime getValidEndTime() {
        return p().end;
    }

    @Implementation
    protected void setValidEndTime(XCTime time) {
        p().end = time;
    }

    @Implementation
    protected String getPhoneNum() {
        return p().phone;
    }

    @Implementation
    protected void setPhoneNum(String phoneNum) {
        p().phone = phoneNum;
    }

    @Implementation
    protected String getPersonCode() {
        return p().code;
    }

    @Implementation
    protected void setPersonCode(String personCode) {
        p().code = personCode;
    }

    @Implementation
    protected boolean requestPersonInfo(XCError error) {
        return StandIn.get().online(error);
    }

    @Implementation
    protected byte[] getPersonPhoto(boolean isThumbnail) {
        return Persons.photo(p());
    }

    @Implementation
    protected byte[] requestPersonPhoto(boolean isThumbnail, XCError error) {
        return StandIn.get().online(error) ? Persons.photo(p()) : null;
    }

    @Implementation
    protected boolean uploadPersonPhoto(byte[] photoData, XCError error) {
        if (!StandIn.get().online(error)) {
            return false;
        }
        p().photoData = photoData;
        return true;
    }

    @Implementation
    protected boolean requestPersonCode(XCError error) {
        return Persons.nextCode(p(), error);
    }

    @Implementation
    protected boolean addPerson(XCError error) {
        return Persons.add(p(), error);
    }
}
