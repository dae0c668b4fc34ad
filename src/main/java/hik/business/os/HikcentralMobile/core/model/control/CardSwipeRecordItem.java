/*
 * Presents one stored card swipe to the access record screens. It narrows the person and the
 * swiped door or elevator to the app's types and derives the camera list from that resource. It
 * formats the receive time and forwards photo requests to CardSwipeImageObservable. All time
 * values come from the base class's receive time, which may be absent.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.business.observable.CardSwipeImageObservable;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One card-swipe record. The person's photo is loaded on request; CardSwipeImageObservable tells
 * when it is there.
 */
public class CardSwipeRecordItem extends OSACCardSwipeRecordEntity implements AccessControlRecord {

    @Override
    public PersonControl getPerson() {
        OSBPersonEntity person = super.getPerson();
        return person instanceof PersonControl ? (PersonControl) person : null;
    }

    /** The door or elevator swiped at, as a spot of the site (its name; no remark). */
    @Override
    public IUIHotSpot getResource() {
        final IOSBLogicalResourceEntity resource = getLogicalResource();
        // A null resource is returned as null, and one that is already a hot spot is returned
        // unchanged.
        if (resource == null || resource instanceof IUIHotSpot) {
            return (IUIHotSpot) resource;
        }
        // Otherwise a new adapter is built on each call, so two calls return different objects.
        // All three of its resource accessors give the same underlying entity.
        return new IUIHotSpot() {
            @Override
            public String getName() {
                return resource.getName();
            }

            @Override
            public String getRemark() {
                return null;
            }

            @Override
            public IOSBLogicalResourceEntity getInfo() {
                return resource;
            }

            @Override
            public IOSBLogicalResourceEntity getResource() {
                return resource;
            }

            @Override
            public IOSBLogicalResourceEntity getLogicalResource() {
                return resource;
            }
        };
    }

    @Override
    public AlarmResource getDoor() {
        IOSBLogicalResourceEntity resource = getLogicalResource();
        // Only resources of the AlarmResource type count; any other gives null.
        return resource instanceof AlarmResource ? (AlarmResource) resource : null;
    }

    /** The cameras linked to the door or elevator swiped at. */
    @Override
    public List<Camera> getCameras() {
        AlarmResource resource = getDoor();
        // Doors are checked before elevators. Any other or missing resource gives a new empty list
        // that the caller may change.
        if (resource instanceof Door) {
            return ((Door) resource).getRelatedCameras();
        }
        if (resource instanceof ElevatorControl) {
            return ((ElevatorControl) resource).getCameraList();
        }
        return new ArrayList<>();
    }

    /** Swipe time in the device's time zone. */
    @Override
    public String getEventTime() {
        XCTime time = getReceiveTime();
        if (time == null) {
            return null;
        }
        // A new formatter is made per call, since SimpleDateFormat is not safe to share between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Adding the offset to the UTC instant and formatting in UTC prints the device's wall
        // clock. For example, with an offset of 28800000 ms, an instant at midnight UTC prints as
        // 08:00:00.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time.timeStamp + time.timeOffset));
    }

    @Override
    public String getSwipeTime() {
        return getEventTime();
    }

    @Override
    public long getTimeStamp() {
        XCTime time = getReceiveTime();
        // Zero stands for a record with no receive time.
        return time == null ? 0 : time.timeStamp;
    }

    /** Offset of the device's time zone from UTC, in milliseconds. */
    @Override
    public long getTimeZoneInfo() {
        XCTime time = getReceiveTime();
        // Also zero when the time is missing, the same value a device on UTC gives.
        return time == null ? 0 : time.timeOffset;
    }

    /** Starts loading the person's photo (thumbnail or full size). */
    @Override
    public void setPhotoRequested(boolean thumbnail) {
        // Each call forwards a request; nothing here tracks whether a load is already pending.
        requestPersonPhoto(thumbnail);
    }

    @Override
    public void requestPersonPhoto(boolean thumbnail) {
        CardSwipeImageObservable.getInstance().load(this, thumbnail);
    }
}
