package standin;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.acsbusiness.param.OSACCardSwipeRecordListResult;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * Stands in for the server's card-swipe record log: the records of the site file (key
 * "cardSwipeRecords") and the paged search over them.
 */
public final class AcsRecords {

    /** One card swipe: at a door (or elevator) by a person of the site file. */
    public static class Record {
        public String id;
        /** The door's id, or the elevator's when resourceType is 5. */
        public String door;
        public int resourceType = 2;
        public String person;
        public String reader;
        public String card;
        /** UTC ms; 0 means {@link #ago} minutes before the stand-in started. */
        public long time;
        public long ago;
        /** The device's time-zone offset from UTC, in ms. */
        public long offset;
        public int authType;
        /** 0 success, 1 fail (as CERTIFICATION_RESULT). */
        public int result;

        public long at() {
            return time != 0 ? time : START - ago * 60000L;
        }

        public Site.Res resource() {
            StandIn s = StandIn.get();
            return s.resById(resourceType, door);
        }
    }

    private static final long START = System.currentTimeMillis();

    private AcsRecords() {
    }

    public static XCTime time(Record r) {
        return new XCTime(r.at(), r.offset);
    }

    /**
     * Records in [start, end] at one of the resources (all when none), with the result (-1 all),
     * one of the auth types (all when none), the name contained in the person's full name and by one
     * of the persons (all when none); with no resources, at doors (recordType 2) or elevators (5) or both
     * (0); newest first, page pageIndex (from 1).
     */
    public static OSACCardSwipeRecordListResult search(XCTime start, XCTime end, List<IOSBLogicalResourceEntity> resources,
            int result, List<Integer> authTypes, String name, List<OSBPersonEntity> persons, int recordType, int pageIndex,
            int pageSize, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        List<Object> at = new ArrayList<>();
        if (resources != null) {
            for (IOSBLogicalResourceEntity e : resources) {
                at.add(s.rec(e));
            }
        }
        List<Object> by = new ArrayList<>();
        if (persons != null) {
            for (OSBPersonEntity e : persons) {
                by.add(s.rec(e));
            }
        }
        List<Record> hits = new ArrayList<>();
        for (Record r : s.site.cardSwipeRecords) {
            Persons.Person p = Persons.byId(r.person);
            if ((start == null || r.at() >= start.timeStamp) && (end == null || r.at() <= end.timeStamp)
                    && (at.isEmpty() ? recordType == 0 || recordType == r.resourceType
                    : at.contains(r.resource()))
                    && (by.isEmpty() || by.contains(p))
                    && (result < 0 || r.result == result)
                    && (authTypes == null || authTypes.isEmpty() || authTypes.contains(r.authType))
                    && StandIn.matches(p == null ? null : p.fullName(), name)) {
                hits.add(r);
            }
        }
        hits.sort((a, b) -> Long.compare(b.at(), a.at()));
        ArrayList<hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity> list = new ArrayList<>();
        for (Record r : StandIn.page(hits, pageIndex, pageSize)) {
            list.add(StandIn.cast(s.obj("swipe:" + r.id, r, () -> s.acsBridge.createCardSwipeRecordEntity())));
        }
        OSACCardSwipeRecordListResult out = new OSACCardSwipeRecordListResult();
        out.setList(list);
        out.setHasMore(StandIn.hasMore(hits, pageIndex, pageSize));
        return out;
    }
}
