package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSACCardSwipeRecordEntity (a record of {@link AcsRecords}). */
@Implements(OSACCardSwipeRecordEntity.class)
public class ShadowOSACCardSwipeRecordEntity {

    @RealObject
    private OSACCardSwipeRecordEntity real;

    private AcsRecords.Record r() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected XCTime getReceiveTime() {
        return AcsRecords.time(r());
    }

    @Implementation
    protected OSBPersonEntity getPerson() {
        return Persons.entity(Persons.byId(r().person));
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        return StandIn.cast(StandIn.get().resource(r().resource()));
    }

    @Implementation
    protected String getCardReaderName() {
        return r().reader;
    }

    @Implementation
    protected int getAuthType() {
        return r().authType;
    }

    @Implementation
    protected int getCertificationResult() {
        return r().result;
    }
}
