/*
 * Java face of a person record whose state lives entirely on the native side. The class declares
 * no fields, so every getter, setter and request call goes through JNI. Values come as getter and
 * setter pairs. The request, upload and add calls take an XCError and return a boolean, so a
 * caller checks the result and reads the error object for the details.
 */
package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.List;

/**
 * <dl>
 * <dt>OSBPersonEntity</dt>
 * <dd>Description: 内部人员 </dd>
 */
public class OSBPersonEntity {

    /**
     * Has no matching setter, so the ID can only be read from Java.
     */
    public native String getID();

    public native String getFamilyName();

    public native void setFamilyName(String familyName);

    public native String getGivenName();

    public native void setGivenName(String givenName);

    public native String getFullName();

    public native void setFullName(String fullName);

    public native String getFullPath();

    public native void setFullPath(String fullPath);

    public native int getPersonType();

    public native void setPersonType(int personType);

    public native int getGenderType();

    public native void setGenderType(int genderType);

    public native String getDescription();

    public native void setDescription(String description);

    public native String getEmail();

    public native void setEmail(String email);

    /**
     * Read-only here, since no setter is declared for the custom fields list.
     */
    public native List<OSBCustomFieldEntity> getCustomFields();

    public native OSBPersonGroupEntity getParentGroup();

    public native void setParentGroup(OSBPersonGroupEntity parentGroup);

    public native XCTime getValidBeginTime();

    public native void setValidBeginTime(XCTime validBeginTime);

    public native XCTime getValidEndTime();

    public native void setValidEndTime(XCTime validEndTime);

    public native String getPhoneNum();

    public native void setPhoneNum(String phoneNum);

    public native String getPersonCode();

    public native void setPersonCode(String personCode);

    public native boolean requestPersonInfo(XCError error);

    /**
     * The isThumbnail flag is passed unchanged to native code, and setPhotoName takes the same
     * flag.
     */
    public native byte[] getPersonPhoto(boolean isThumbnail);

    public native byte[] requestPersonPhoto(boolean isThumbnail, XCError error);

    public native void setPhotoName(String photoName, boolean isThumbnail);

    public native boolean uploadPersonPhoto(byte[] photoData, XCError error);

    public native boolean requestPersonCode(XCError error);

    public native boolean addPerson(XCError error);

}
