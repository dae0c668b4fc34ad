package standin;

import android.util.Pair;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import hik.common.os.alarmlog.IOSAlarmObjectFactory;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.alarmlog.param.AlarmSourceInfo;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * Stands in for the server's alarm log (site key "alarms"): its records, priorities, categories
 * and user-defined event rules, with the searches, marks, acknowledgements, rule triggers and
 * alarm pushes the alarm-log natives make. Every object handed to the app is made through the
 * factory the app registered (HCMAlarmLogSDK.init).
 */
public final class Alarms {

    /** Most alarms one batch acknowledgement may take. */
    public static final int BATCH_LIMIT = 100;

    public List<Priority> priorities = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Rule> eventRules = new ArrayList<>();
    public List<Rec> records = new ArrayList<>();

    public static class Priority {
        public int level;
        public String name;
        /** Hex colour without '#'. */
        public String color;
    }

    public static class Category {
        public int number;
        public String name;
    }

    /** A user-defined event rule; triggering it raises an alarm named alarm on the source. */
    public static class Rule {
        public String id;
        public String name;
        public String alarm;
        public int sourceType = 6;
        public String source;
        public int priority;
    }

    public static class Picture {
        public String name;
        public String color = "607D8B";
        public int type;
    }

    /** One alarm. Time: day (days before today) and time "HH:mm[:ss]", or minutesAgo. */
    public static class Rec {
        public String id;
        public String name;
        /** EVENT_SOURCE_TYPE value: 0 camera, 1 alarm input, 2 door, 3 face device, 6 user ... */
        public int sourceType;
        /** Id of the source resource (camera, alarm input or door by sourceType), else sourceName. */
        public String source;
        public String sourceName;
        public int eventType;
        public String triggerEvent;
        public int day;
        public String time;
        public Integer minutesAgo;
        public transient Long occur;
        public int priority;
        public int category;
        public boolean marked;
        public boolean affirmed;
        public String affirmUser;
        public String comment;
        public List<Picture> pictures = new ArrayList<>();
        public List<String> cameras = new ArrayList<>();
        public String mapUrl;
        /** Id of the site's person of a face or door alarm. */
        public String person;
        public int similarity;
        public int preRecordTime = 10;
    }

    // ------------------------------------------------------------------ helpers

    static StandIn s() {
        return StandIn.get();
    }

    static IOSAlarmObjectFactory factory() {
        return (IOSAlarmObjectFactory) s().bridges.get("alarmLog");
    }

    static Alarms data() {
        return s().site.alarms;
    }

    /** UTC milliseconds of the alarm's occur time (fixed on first use). */
    public static long occur(Rec r) {
        if (r.occur == null) {
            Calendar c = Calendar.getInstance();
            if (r.minutesAgo != null) {
                c.add(Calendar.MINUTE, -r.minutesAgo);
            } else {
                String[] hms = (r.time == null ? "12:00" : r.time).split(":");
                c.add(Calendar.DAY_OF_MONTH, -r.day);
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
                c.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
                c.set(Calendar.SECOND, hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
                c.set(Calendar.MILLISECOND, 0);
            }
            r.occur = c.getTimeInMillis();
        }
        return r.occur;
    }

    public static XCTime xcTime(Rec r) {
        long t = occur(r);
        return new XCTime(t, TimeZone.getDefault().getOffset(t));
    }

    /** The source resource of the alarm (camera, alarm input or door), or null. */
    public static Site.Res source(Rec r) {
        int type = r.sourceType == 0 ? 0 : r.sourceType == 1 ? 1 : r.sourceType == 2 ? 2 : -1;
        return type < 0 || r.source == null ? null : s().resById(type, r.source);
    }

    public static Object entity(Rec r) {
        return s().obj("alarm:" + r.id, r, () -> factory().createIOSAlarmLogEntity());
    }

    /** The alarm's person info (person and similarity), or null. */
    public static Object personInfo(Rec r) {
        if (r.person == null) {
            return null;
        }
        hik.common.os.alarmlog.datatype.OSAlarmPersonInfo info =
                (hik.common.os.alarmlog.datatype.OSAlarmPersonInfo) factory().createOSAlarmPersonInfo();
        info.setPerson(Persons.entity(Persons.byId(r.person)));
        info.setSimilarity(r.similarity);
        return info;
    }

    /** The picture of a colour, as the stream would deliver its bytes. */
    public static byte[] pictureData(String color) {
        Picture p = new Picture();
        p.color = color;
        return pictureData(p);
    }

    /** The priority of that level (only the level when the site names none). */
    public static OSAlarmPriority priority(int level) {
        OSAlarmPriority o = (OSAlarmPriority) factory().createOSAlarmPriority();
        o.setLevel(level);
        for (Priority p : data().priorities) {
            if (p.level == level) {
                o.setLevelName(p.name);
                o.setColor(p.color);
            }
        }
        return o;
    }

    /** The category of that number (only the number when the site names none). */
    public static OSAlarmCategory category(int number) {
        OSAlarmCategory o = (OSAlarmCategory) factory().createOSAlarmCategory();
        o.setNumber(number);
        for (Category c : data().categories) {
            if (c.number == number) {
                o.setName(c.name);
            }
        }
        return o;
    }

    /** A solid PNG of the picture's colour, as the picture stream would deliver its bytes. */
    public static byte[] pictureData(Picture p) {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(Integer.parseInt(p.color, 16)));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ the service's calls

    /**
     * Alarms occurring in [start, end] that match mark and affirm status (-1 all), the priority
     * level and category number (0 all) and any of the sources (none = all); newest first.
     */
    public static List<Rec> search(XCTime start, XCTime end, int mark, int affirm, OSAlarmPriority priority,
                                   OSAlarmCategory category, List<AlarmSourceInfo> sources) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : data().records) {
            long t = occur(r);
            if ((start != null && t < start.timeStamp) || (end != null && t > end.timeStamp)
                    || (mark >= 0 && r.marked != (mark == 1)) || (affirm >= 0 && r.affirmed != (affirm == 1))
                    || (priority != null && priority.getLevel() != 0 && priority.getLevel() != r.priority)
                    || (category != null && category.getNumber() != 0 && category.getNumber() != r.category)
                    || !fromSources(r, sources)) {
                continue;
            }
            out.add(r);
        }
        out.sort((a, b) -> Long.compare(occur(b), occur(a)));
        return out;
    }

    private static boolean fromSources(Rec r, List<AlarmSourceInfo> sources) {
        if (sources == null || sources.isEmpty()) {
            return true;
        }
        for (AlarmSourceInfo info : sources) {
            if (info.mEventSourceType == r.sourceType && info.mSourceIDs != null && r.source != null
                    && java.util.Arrays.asList(info.mSourceIDs.split(",")).contains(r.source)) {
                return true;
            }
        }
        return false;
    }

    public static OSAlarmLogListResult list(int pageIndex, int pageSize, XCTime start, XCTime end, int mark, int affirm,
                                            OSAlarmPriority priority, OSAlarmCategory category,
                                            List<AlarmSourceInfo> sources, XCError error) {
        if (!s().online(error)) {
            return null;
        }
        List<Rec> all = search(start, end, mark, affirm, priority, category, sources);
        ArrayList<IOSAlarmLogEntity> page = new ArrayList<>();
        for (Rec r : StandIn.page(all, pageIndex, pageSize)) {
            page.add((IOSAlarmLogEntity) entity(r));
        }
        OSAlarmLogListResult result = (OSAlarmLogListResult) factory().createOSAlarmLogListResult();
        result.setList(page);
        result.setHasMore(StandIn.hasMore(all, pageIndex, pageSize));
        return result;
    }

    public static boolean mark(Rec r, boolean value, XCError error) {
        synchronized (s()) {
            if (!s().online(error)) {
                return false;
            }
            r.marked = value;
            return true;
        }
    }

    /** Acknowledges the alarm once: by the user, with priority, category and remark. */
    public static boolean affirm(Rec r, OSAlarmPriority priority, OSAlarmCategory category, byte[] comment,
                                 XCError error) {
        synchronized (s()) {
            if (!s().online(error)) {
                return false;
            }
            if (r.affirmed) {
                return StandIn.result(error, StandIn.ERR_GENERIC);
            }
            r.affirmed = true;
            r.affirmUser = s().user.name;
            if (priority != null && priority.getLevel() != 0) {
                r.priority = priority.getLevel();
            }
            if (category != null && category.getNumber() != 0) {
                r.category = category.getNumber();
            }
            r.comment = comment == null ? null : new String(comment);
            return true;
        }
    }

    public static ArrayList<Pair<IOSAlarmLogEntity, XCError>> batchAffirm(List<IOSAlarmLogEntity> alarms,
            OSAlarmPriority priority, OSAlarmCategory category, byte[] comment, XCError error) {
        if (!s().online(error)) {
            return null;
        }
        if (alarms == null || alarms.isEmpty() || alarms.size() > BATCH_LIMIT) {
            StandIn.result(error, StandIn.ERR_GENERIC);
            return null;
        }
        ArrayList<Pair<IOSAlarmLogEntity, XCError>> out = new ArrayList<>();
        for (IOSAlarmLogEntity alarm : alarms) {
            XCError e = new XCError();
            Rec r = s().rec(alarm);
            if (r == null) {
                StandIn.result(e, StandIn.ERR_NOT_FOUND);
            } else {
                affirm(r, priority, category, comment, e);
            }
            out.add(new Pair<>(alarm, e));
        }
        return out;
    }

    public static OSAlarmUserDefinedEventRuleListResult rules(int pageIndex, int pageSize, XCError error) {
        if (!s().online(error)) {
            return null;
        }
        ArrayList<IOSAlarmUserDefinedEventRuleEntity> page = new ArrayList<>();
        for (Rule rule : StandIn.page(data().eventRules, pageIndex, pageSize)) {
            page.add((IOSAlarmUserDefinedEventRuleEntity) s().obj("rule:" + rule.id, rule,
                    () -> factory().createIOSAlarmUserDefinedEventRuleEntity()));
        }
        OSAlarmUserDefinedEventRuleListResult result =
                (OSAlarmUserDefinedEventRuleListResult) factory().createOSAlarmUserDefinedEventRuleListResult();
        result.setList(page);
        result.setHasMore(StandIn.hasMore(data().eventRules, pageIndex, pageSize));
        return result;
    }

    /** Raises the rule's alarm now and pushes it. */
    public static boolean trigger(Rule rule, XCError error) {
        Rec r = new Rec();
        synchronized (s()) {
            if (!s().online(error)) {
                return false;
            }
            r.id = "E" + (data().records.size() + 1) + "-" + rule.id;
            r.name = rule.alarm != null ? rule.alarm : rule.name;
            r.triggerEvent = rule.name;
            r.sourceType = rule.sourceType;
            r.source = rule.source;
            r.sourceName = s().user.name;
            r.eventType = 30;
            r.priority = rule.priority;
            r.occur = System.currentTimeMillis();
            data().records.add(r);
        }
        push(r);
        return true;
    }

    /** The alarm a push message names (its ext is the alarm id). */
    public static Object byPush(String message, String ext, String args, XCError error) {
        if (!s().online(error)) {
            return null;
        }
        for (Rec r : data().records) {
            if (r.id.equals(ext)) {
                return entity(r);
            }
        }
        StandIn.result(error, StandIn.ERR_NOT_FOUND);
        return null;
    }

    /**
     * The server's push that ends this device's session (key AlarmLogout or AlarmLoginTimeout):
     * its ext carries the time of the login that ended it (now) and the user. The session ends; the push is how the device learns it.
     */
    public static void pushSession(String key) {
        String ext = "0," + System.currentTimeMillis() + ",0,0," + s().user.name;
        synchronized (s()) {
            s().sessionError = StandIn.ERR_INVALID_SESSION;
        }
        s().post(() -> com.hikvision.HikCentralHD.push.umeng.UPushUtils.onMessageReceived(key, ext, ""));
    }

    /** Sends the alarm through the device's push channel, as the server's alarm push would. */
    public static void push(Rec r) {
        s().post(() -> com.hikvision.HikCentralHD.push.umeng.UPushUtils.onMessageReceived(r.name, r.id, ""));
    }
}
