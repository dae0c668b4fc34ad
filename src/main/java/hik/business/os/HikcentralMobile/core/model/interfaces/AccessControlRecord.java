/*
 * Describes one card-swipe record for detail screens: the person, the hot spot and the door swiped
 * at, the linked cameras, the result and authentication codes, and its times both as strings and
 * as long values.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.business.os.HikcentralMobile.core.model.control.PersonControl;

import java.util.List;

/**
 * One card-swipe (access) record.
 */
public interface AccessControlRecord {

    PersonControl getPerson();

    IUIHotSpot getResource();

    /** The door or elevator swiped at. */
    AlarmResource getDoor();

    List<Camera> getCameras();

    int getCertificationResult();

    int getAuthType();

    String getCardReaderName();

    String getEventTime();

    String getSwipeTime();

    long getTimeStamp();

    long getTimeZoneInfo();

    void setPhotoRequested(boolean thumbnail);

    void requestPersonPhoto(boolean thumbnail);
}
