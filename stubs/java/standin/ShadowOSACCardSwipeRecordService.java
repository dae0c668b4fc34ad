package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordService;
import hik.common.os.acsbusiness.param.OSACCardSwipeRecordListResult;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSACCardSwipeRecordService: the site file's "cardSwipeRecords", searched and paged. */
@Implements(OSACCardSwipeRecordService.class)
public class ShadowOSACCardSwipeRecordService {

    @Implementation
    protected static OSACCardSwipeRecordListResult requestCardSwipeRecordList(XCTime startTime, XCTime endTime,
                                                                           ArrayList<IOSBLogicalResourceEntity> resources,
                                                                           int certificationResult, ArrayList<Integer> authTypes,
                                                                           String personName, ArrayList<String> cardNumbers,
                                                                           int recordType, int pageIndex, int pageSize,
                                                                           XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (IOSBLogicalResourceEntity r : resources) {
            Site.Res res = s.rec(r);
            ids.add(res.type + ":" + res.id);
        }
        List<Investigation.CardSwipe> all = swipes(startTime, endTime, ids, certificationResult, authTypes,
                personName, cardNumbers, recordType);
        OSACCardSwipeRecordListResult result = new OSACCardSwipeRecordListResult();
        for (Investigation.CardSwipe c : StandIn.page(all, pageIndex, pageSize)) {
            result.getList().add(s.bind((OSACCardSwipeRecordEntity) s.acsBridge.createCardSwipeRecordEntity(), c));
        }
        result.setHasMore(StandIn.hasMore(all, pageIndex, pageSize));
        return result;
    }

    /**
     * Swipes at the resources (all of recordType when none; recordType 0 all) in the range, of the
     * result (-1 all), auth types (all when none), person name and cards (all when none).
     */
    static List<Investigation.CardSwipe> swipes(XCTime start, XCTime end, List<String> resources, int result, List<Integer> authTypes,
                                         String person, List<String> cards, int recordType) {
        List<Investigation.CardSwipe> out = new ArrayList<>();
        for (Investigation.CardSwipe c : StandIn.get().site.cardSwipeRecords) {
            Persons.Person p = Persons.byId(c.person);
            if ((start == null || c.time >= start.timeStamp) && (end == null || c.time <= end.timeStamp)
                    && (resources.isEmpty() ? recordType == 0 || c.resourceType == recordType
                    : resources.contains(c.resourceType + ":" + c.door))
                    && (result == -1 || c.result == result) && (authTypes.isEmpty() || authTypes.contains(c.authType))
                    && StandIn.matches(p == null ? null : p.fullName, person) && (cards.isEmpty() || cards.contains(c.card))) {
                out.add(c);
            }
        }
        return out;
    }
}
