/*
 * Adapts an SDK alarm log record to the AlarmItem view the alarm screens read. Simple getters pass
 * record fields through, some under two names. Times are formatted as text. Linked pictures,
 * cameras and info objects are filtered by instanceof into the app's interface types, and anything
 * else is dropped or gives null. Each list getter builds a new list on every call.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageSource;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ClientInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * An alarm log record of the SDK as the alarm screens read it. The values come from the record;
 * the pictures are the linked pictures, loaded by AlarmImageLoader.
 */
public class AlarmLogEntity extends IOSAlarmLogEntity implements AlarmItem {

    /**
     * 24-hour pattern, so 13:05 prints as "13:05:00" and not with an AM/PM marker.
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    @Override
    public String getName() {
        return getAlarmName();
    }

    @Override
    public String getRegionName() {
        return getEventSourceAreaName();
    }

    /** Occur time in the device's own time zone (the record's offset). */
    @Override
    public String getTime() {
        XCTime time = getOccurTime();
        if (time == null) {
            return "";
        }
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
        // Date takes milliseconds, so timeStamp and timeOffset are used as milliseconds. Shifting
        // by the offset and formatting in UTC prints the device's wall clock: timeStamp 0 with
        // offset 28800000 gives "1970-01-01 08:00:00".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time.timeStamp + time.timeOffset));
    }

    /** Occur time in this client's time zone. */
    @Override
    public String getServerTime() {
        XCTime time = getOccurTime();
        if (time == null) {
            return "";
        }
        // Uses this client's default zone and ignores the offset. On a UTC client, timeStamp 0
        // gives "1970-01-01 00:00:00".
        return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(new Date(time.timeStamp));
    }

    @Override
    public int getAlarmType() {
        return getEventType();
    }

    @Override
    public int getType() {
        return getEventType();
    }

    @Override
    public EVENT_SOURCE_TYPE getSourceType() {
        // An unknown source code returns null, so callers must check before switching on the
        // result.
        int value = getEventSourceType();
        for (EVENT_SOURCE_TYPE type : EVENT_SOURCE_TYPE.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    @Override
    public boolean isAcknowledged() {
        return isAffirmed();
    }

    @Override
    public boolean getAcknowledgeStatus() {
        return isAffirmed();
    }

    @Override
    public String getRemark() {
        byte[] comment = getComment();
        // Decodes with the platform default charset; a null comment gives an empty string.
        return comment == null ? "" : new String(comment);
    }

    @Override
    public boolean getMarkState() {
        return isMarked();
    }

    @Override
    public boolean isFlagged() {
        return isMarked();
    }

    @Override
    public boolean hasPicture() {
        // Needs both the record's flag and at least one picture that implements AlarmImageKey.
        return isLinkedPictures() && !getImageKeys().isEmpty();
    }

    @Override
    public List<AlarmImageKey> getImageKeys() {
        List<AlarmImageKey> keys = new ArrayList<>();
        // Only pictures that implement AlarmImageKey are kept; other entries and nulls are
        // skipped.
        List<IOSAlarmPictureEntity> pictures = getLinkedPictures();
        if (pictures != null) {
            for (IOSAlarmPictureEntity picture : pictures) {
                if (picture instanceof AlarmImageKey) {
                    keys.add((AlarmImageKey) picture);
                }
            }
        }
        return keys;
    }

    @Override
    public List<AlarmImageKey> getImages() {
        return getImageKeys();
    }

    /** The pictures loaded so far; the others are started. */
    @Override
    public ArrayList<Bitmap> getBitmaps() {
        // Includes only keys whose big image is non-null, so the list can be shorter than
        // getImageKeys.
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (AlarmImageKey key : getImageKeys()) {
            Bitmap bitmap = key.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        return bitmaps;
    }

    @Override
    public Bitmap getCachedBitmap() {
        List<AlarmImageKey> keys = getImageKeys();
        // The first key's big image, or null when there are no keys or it has no image yet.
        return keys.isEmpty() ? null : keys.get(0).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
    }

    @Override
    public AlarmImageSource getImageSource() {
        Object info = getPersonInfo();
        // Null unless the person info implements AlarmImageSource.
        return info instanceof AlarmImageSource ? (AlarmImageSource) info : null;
    }

    @Override
    public boolean hasVideo() {
        // Needs the record's flag and a non-empty camera list; the list is not filtered by type
        // here, unlike getResourceList.
        return isLinkedCameras() && getLinkedCameras() != null && !getLinkedCameras().isEmpty();
    }

    @Override
    public List<AlarmResource> getResourceList() {
        List<AlarmResource> resources = new ArrayList<>();
        List<OSVCameraEntity> cameras = getLinkedCameras();
        if (cameras != null) {
            // Keeps only cameras that implement AlarmResource, so hasVideo can be true while this
            // list is empty.
            for (OSVCameraEntity camera : cameras) {
                if (camera instanceof AlarmResource) {
                    resources.add((AlarmResource) camera);
                }
            }
        }
        return resources;
    }

    @Override
    public List<AlarmResource> getAlarmResources() {
        return getResourceList();
    }

    @Override
    public VehicleInfo getVehicleInfo() {
        Object info = getANPRInfo();
        // Null unless the ANPR info implements VehicleInfo, such as AlarmANPRInfo.
        return info instanceof VehicleInfo ? (VehicleInfo) info : null;
    }

    /** Who made a user alarm: the login info, else the system service info. */
    @Override
    public ClientInfo getClientInfo() {
        // The login info wins when it implements ClientInfo. Otherwise the system service info is
        // tried, and null comes back if neither qualifies.
        Object info = getUserLoginInfo();
        if (info instanceof ClientInfo) {
            return (ClientInfo) info;
        }
        info = getSysServiceInfo();
        return info instanceof ClientInfo ? (ClientInfo) info : null;
    }

    @Override
    public OSAlarmResourceGroupInfo getGroupInfo() {
        return getOSAlarmResourceGroupInfo();
    }

    @Override
    public OSAlarmTemperatureInfo getTemperInfo() {
        return getTemperatureInfo();
    }
}
