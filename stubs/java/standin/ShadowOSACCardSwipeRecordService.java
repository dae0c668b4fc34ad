package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordService;
import hik.common.os.acsbusiness.param.OSACCardSwipeRecordListResult;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSACCardSwipeRecordService: the record search of {@link AcsRecords}. */
@Implements(OSACCardSwipeRecordService.class)
public class ShadowOSACCardSwipeRecordService {

    @Implementation
    protected static OSACCardSwipeRecordListResult requestCardSwipeRecordList(XCTime startTime, XCTime endTime,
            ArrayList<IOSBLogicalResourceEntity> resources, int certificationResult, ArrayList<Integer> authTypes,
            String personName, ArrayList<String> cardNumbers, int recordType, int pageIndex, int pageSize,
            XCError error) {
        return AcsRecords.search(startTime, endTime, resources, certificationResult, authTypes, personName,
                cardNumbers, pageIndex, pageSize, error);
    }
}
