/*
 * A read-only view of one alarm for list and detail screens: names, formatted device and server
 * times, type and source, priority and category, acknowledgement and marking state, pictures,
 * linked resources, and the vehicle, client, group, queue, temperature and behaviour details from
 * the alarm log library. Pictures come in three forms: keys for lookup, ready Bitmaps, and a
 * cached first picture whose getter starts the load when it is missing.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.EVENT_SOURCE_TYPE;
import hik.common.os.alarmlog.datatype.OSAlarmBehaviorVCAInfo;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.datatype.OSAlarmQueueInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One alarm of the alarm list as the screens read it. Several getters are the same value under
 * two names (getAlarmName/getName, getAlarmType/getType, isAffirmed/isAcknowledged, ...).
 */
public interface AlarmItem {

    String getAlarmName();

    String getName();

    String getSourceName();

    String getRegionName();

    String getTriggerEventName();

    /** Occur time on the device, formatted. */
    String getTime();

    /** Occur time on the server, formatted. */
    String getServerTime();

    int getAlarmType();

    int getType();

    int getTargetType();

    EVENT_SOURCE_TYPE getSourceType();

    OSAlarmPriority getAlarmPriority();

    OSAlarmCategory getAlarmCategory();

    boolean isAffirmed();

    boolean isAcknowledged();

    /**
     * A third name for the acknowledgement state that isAffirmed and isAcknowledged also give.
     */
    boolean getAcknowledgeStatus();

    String getAffirmUserName();

    String getRemark();

    boolean isMarked();

    boolean getMarkState();

    boolean isFlagged();

    /**
     * Even when this is true, getCachedBitmap can still return null until the first picture has
     * finished loading.
     */
    boolean hasPicture();

    List<AlarmImageKey> getImageKeys();

    List<AlarmImageKey> getImages();

    ArrayList<Bitmap> getBitmaps();

    /** The first picture if it is loaded, else null (the load is started). */
    Bitmap getCachedBitmap();

    AlarmImageSource getImageSource();

    boolean hasVideo();

    List<AlarmResource> getResourceList();

    /**
     * The same resources that getResourceList gives, under a second name.
     */
    List<AlarmResource> getAlarmResources();

    VehicleInfo getVehicleInfo();

    ClientInfo getClientInfo();

    OSAlarmResourceGroupInfo getGroupInfo();

    OSAlarmQueueInfo getQueueInfo();

    OSAlarmTemperatureInfo getTemperInfo();

    OSAlarmBehaviorVCAInfo getAlarmBehaviorVCAInfo();

    String getAlarmRelatedMapUrl();
}
