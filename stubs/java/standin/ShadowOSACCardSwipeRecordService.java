package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordService;
import hik.common.os.acsbusiness.param.OSACCardSwipeRecordListResult;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSACCardSwipeRecordService: the record search of {@link AcsRecords} and the site's persons. */
@Implements(OSACCardSwipeRecordService.class)
public class ShadowOSACCardSwipeRecordService {

    @Implementation
    protected static OSACCardSwipeRecordListResult requestCardSwipeRecordList(XCTime startTime, XCTime endTime,
            ArrayList<IOSBLogicalResourceEntity> resources, int certificationResult, ArrayList<Integer> authTypes,
            String personName, ArrayList<OSBPersonEntity> persons, int recordType, int pageIndex, int pageSize,
            XCError error) {
        return AcsRecords.search(startTime, endTime, resources, certificationResult, authTypes, personName,
                persons, recordType, pageIndex, pageSize, error);
    }

    @Implementation
    protected static ArrayList<OSBPersonEntity> requestPersonList(XCError error) {
        if (!StandIn.get().online(error)) {
            return null;
        }
        ArrayList<OSBPersonEntity> list = new ArrayList<>();
        for (Persons.Person p : StandIn.get().site.persons) {
            list.add(Persons.entity(p));
        }
        return list;
    }
}
