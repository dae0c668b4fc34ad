package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSACCardSwipeRecordEntity (a card swipe of the site file). */
@Implements(OSACCardSwipeRecordEntity.class)
public class ShadowOSACCardSwipeRecordEntity {

    @RealObject
    private OSACCardSwipeRecordEntity real;

    private Investigation.CardSwipe c() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected XCTime getReceiveTime() {
        return new XCTime(c().time, c().offset);
    }

    @Implementation
    protected OSBPersonEntity getPerson() {
        StandIn s = StandIn.get();
        Persons.Person p = Persons.byId(c().person);
        return p == null ? null : StandIn.cast(s.obj("person:" + p.id, p, () -> s.baseBridge.createPersonEntity()));
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.resource(s.resById(c().resourceType, c().door)));
    }

    @Implementation
    protected String getCardReaderName() {
        return c().reader;
    }

    @Implementation
    protected int getAuthType() {
        return c().authType;
    }

    @Implementation
    protected int getCertificationResult() {
        return c().result;
    }
}
