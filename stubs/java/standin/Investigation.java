package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import hik.common.os.xcfoundation.XCTime;

/**
 * Stands in for the server's search records of the investigation tab (site keys "tags",
 * "vehicles") and the searches over them. A record's time is "HH:mm" (today),
 * "-N HH:mm" (N days before today) or "yyyy-MM-dd HH:mm", in the device's time zone, or ms since 1970.
 */
public final class Investigation {

    private Investigation() {
    }

    /** A video tag: a named span of one camera's record. */
    public static class Tag {
        public String name;
        public String camera;
        public String description;
        public String start;
        public String end;
        /** 1 other, 2 event, 3 manual. */
        public int type = 3;
        /** 0-3: main/sub stream on main/auxiliary storage. */
        public int storage;
    }

    /** The vehicle dictionaries, vehicle lists and pass logs. */
    public static class Vehicles {
        public List<String> brands = new ArrayList<>();
        public List<String> colors = new ArrayList<>();
        public List<String> types = new ArrayList<>();
        public List<VehicleList> lists = new ArrayList<>();
        public List<VehicleLog> logs = new ArrayList<>();
    }

    public static class VehicleList {
        public String id;
        public String name;
        public List<String> plates = new ArrayList<>();
    }

    public static class VehicleLog {
        public String plate;
        public String owner;
        public int country = -1;
        public int mark;
        public int direction;
        public String type;
        public String brand;
        public String color;
        /** The ANPR camera (resourceType 0) or UVSS (3) that saw it. */
        public String resource;
        public int resourceType;
        public String time;
    }

    /** The moment a record's time names, in ms. */
    public static long time(String text) {
        String t = text.trim();
        if (t.matches("\\d{9,}")) {
            return Long.parseLong(t);
        }
        try {
            if (t.length() > 10 && t.charAt(4) == '-') {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                format.setTimeZone(TimeZone.getDefault());
                return format.parse(t).getTime();
            }
        } catch (ParseException e) {
            throw new IllegalArgumentException("time " + text, e);
        }
        int days = 0;
        int space = t.indexOf(' ');
        if (space > 0) {
            days = Integer.parseInt(t.substring(0, space));
            t = t.substring(space + 1);
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(t.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(t.substring(3, 5)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static XCTime xcTime(String text) {
        long ms = time(text);
        return new XCTime(ms, TimeZone.getDefault().getOffset(ms));
    }

    /** Whether the span [from, to] meets the range [start, end] (null ends are open). */
    public static boolean within(String from, String to, XCTime start, XCTime end) {
        return (end == null || time(from) <= end.timeStamp) && (start == null || time(to) >= start.timeStamp);
    }

    /** Tags of the given cameras (all when none) in the range, of the type (0 all), name and storage. */
    public static List<Tag> tags(List<String> cameras, XCTime start, XCTime end, int type, String name, int storage) {
        List<Tag> out = new ArrayList<>();
        for (Tag t : StandIn.get().site.tags) {
            if ((cameras.isEmpty() || cameras.contains(t.camera)) && within(t.start, t.end, start, end)
                    && (type == 0 || t.type == type) && StandIn.matches(t.name, name) && t.storage == storage) {
                out.add(t);
            }
        }
        return out;
    }

    /**
     * Logs of the resource type seen by the resources (all when none) in the range; a plate matches
     * in part, or whole under fullSearch; -1 and null filters take all.
     */
    public static List<VehicleLog> logs(int resourceType, List<String> resources, XCTime start, XCTime end, String plate,
                                        boolean fullSearch, String owner, int country, int mark, int direction,
                                        String type, String brand, String color) {
        List<VehicleLog> out = new ArrayList<>();
        for (VehicleLog l : StandIn.get().site.vehicles.logs) {
            boolean plateOk = plate == null || plate.isEmpty()
                    || (fullSearch ? plate.equalsIgnoreCase(l.plate) : StandIn.matches(l.plate, plate));
            if (l.resourceType == resourceType && (resources.isEmpty() || resources.contains(l.resource))
                    && within(l.time, l.time, start, end) && plateOk && StandIn.matches(l.owner, owner)
                    && (country == -1 || l.country == country) && (mark == -1 || l.mark == mark)
                    && (direction == -1 || l.direction == direction) && (type == null || type.equals(l.type))
                    && (brand == null || brand.equals(l.brand)) && (color == null || color.equals(l.color))) {
                out.add(l);
            }
        }
        return out;
    }
}
