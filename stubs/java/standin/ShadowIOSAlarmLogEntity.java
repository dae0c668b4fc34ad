package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of one alarm-log record (a record of the site file's alarms). */
@Implements(IOSAlarmLogEntity.class)
public class ShadowIOSAlarmLogEntity {

    @RealObject
    private IOSAlarmLogEntity real;

    private Alarms.Rec r() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected List<String> getLocArgs() {
        return new ArrayList<>();
    }

    @Implementation
    protected String getAlarmID() {
        return r().id;
    }

    @Implementation
    protected OSAlarmPriority getAlarmPriority() {
        return Alarms.priority(r().priority);
    }

    @Implementation
    protected OSAlarmCategory getAlarmCategory() {
        return Alarms.category(r().category);
    }

    @Implementation
    protected boolean isMarked() {
        return r().marked;
    }

    @Implementation
    protected String getAffirmUserName() {
        return r().affirmUser;
    }

    @Implementation
    protected byte[] getComment() {
        return r().comment == null ? null : r().comment.getBytes();
    }

    @Implementation
    protected boolean isAffirmed() {
        return r().affirmed;
    }

    @Implementation
    protected String getAlarmName() {
        return r().name;
    }

    @Implementation
    protected String getSourceName() {
        Site.Res source = Alarms.source(r());
        return source != null ? source.name : r().sourceName;
    }

    @Implementation
    protected String getTriggerEventName() {
        return r().triggerEvent;
    }

    @Implementation
    protected boolean editAlarmMark(boolean value, XCError error) {
        return Alarms.mark(r(), value, error);
    }

    @Implementation
    protected boolean affirmAlarm(OSAlarmPriority priority, OSAlarmCategory category, byte[] comment, XCError error) {
        return Alarms.affirm(r(), priority, category, comment, error);
    }

    @Implementation
    protected String getAlarmRelatedMapUrl() {
        return r().mapUrl;
    }

    @Implementation
    protected boolean isLinkedPictures() {
        return !r().pictures.isEmpty();
    }

    @Implementation
    protected ArrayList<IOSAlarmPictureEntity> getLinkedPictures() {
        ArrayList<IOSAlarmPictureEntity> out = new ArrayList<>();
        Alarms.Rec r = r();
        for (int i = 0; i < r.pictures.size(); i++) {
            out.add((IOSAlarmPictureEntity) StandIn.get().obj("alarmpic:" + r.id + ":" + i, r.pictures.get(i),
                    () -> Alarms.factory().createIOSAlarmPictureEntity()));
        }
        return out;
    }

    @Implementation
    protected OSAlarmPersonInfo getPersonInfo() {
        return (OSAlarmPersonInfo) Alarms.personInfo(r());
    }

    @Implementation
    protected boolean requestAlarmInfo(XCError error) {
        return StandIn.get().online(error);
    }

    @Implementation
    protected boolean isLinkedCameras() {
        return !r().cameras.isEmpty();
    }

    @Implementation
    protected ArrayList<OSVCameraEntity> getLinkedCameras() {
        StandIn s = StandIn.get();
        return new ArrayList<>(s.<OSVCameraEntity>resources(s.camerasOf(r().cameras)));
    }

    @Implementation
    protected int getEventType() {
        return r().eventType;
    }

    @Implementation
    protected int getPreRecordTime() {
        return r().preRecordTime;
    }

    @Implementation
    protected XCTime getOccurTime() {
        return Alarms.xcTime(r());
    }

    @Implementation
    protected int getEventSourceType() {
        return r().sourceType;
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResourceEventSource() {
        return (IOSBLogicalResourceEntity) StandIn.get().resource(Alarms.source(r()));
    }

    @Implementation
    protected String getEventSourceAreaName() {
        Site.Res source = Alarms.source(r());
        Site.Area area = source == null ? null : StandIn.get().areaById(source.area);
        return area == null ? null : area.name;
    }
}
