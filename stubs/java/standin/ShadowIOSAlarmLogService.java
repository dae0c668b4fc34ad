package standin;

import android.util.Pair;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.param.AlarmSourceInfo;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of IOSAlarmLogService: the server's alarm-log queries over {@link Alarms}. */
@Implements(IOSAlarmLogService.class)
public class ShadowIOSAlarmLogService {

    @Implementation
    protected static OSAlarmLogListResult requestAlarmLogList(int pageIndex, int pageSize, XCTime startTime,
            XCTime endTime, int markStatus, int affirmStatus, OSAlarmPriority priority, OSAlarmCategory category,
            ArrayList<AlarmSourceInfo> sourceInfos, XCError error) {
        return Alarms.list(pageIndex, pageSize, startTime, endTime, markStatus, affirmStatus, priority, category,
                sourceInfos, error);
    }

    @Implementation
    protected static ArrayList<OSAlarmPriority> requestAlarmPriorityList(XCError error) {
        if (!StandIn.get().online(error)) {
            return null;
        }
        ArrayList<OSAlarmPriority> out = new ArrayList<>();
        for (Alarms.Priority p : Alarms.data().priorities) {
            out.add(Alarms.priority(p.level));
        }
        return out;
    }

    @Implementation
    protected static ArrayList<OSAlarmCategory> requestAlarmCategoryList(XCError error) {
        if (!StandIn.get().online(error)) {
            return null;
        }
        ArrayList<OSAlarmCategory> out = new ArrayList<>();
        for (Alarms.Category c : Alarms.data().categories) {
            out.add(Alarms.category(c.number));
        }
        return out;
    }

    @Implementation
    protected static ArrayList<Pair<IOSAlarmLogEntity, XCError>> batchAffirmAlarm(ArrayList<IOSAlarmLogEntity> alarms,
            OSAlarmPriority priority, OSAlarmCategory category, byte[] comment, XCError error) {
        return Alarms.batchAffirm(alarms, priority, category, comment, error);
    }

    @Implementation
    protected static IOSAlarmLogEntity requestAlarmLogByPush(String message, String ext, String args, XCError error) {
        return (IOSAlarmLogEntity) Alarms.byPush(message, ext, args, error);
    }
}
