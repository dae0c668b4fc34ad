package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of an alarm's linked picture; its bytes are a plain solid image. */
@Implements(IOSAlarmPictureEntity.class)
public class ShadowIOSAlarmPictureEntity {

    @RealObject
    private IOSAlarmPictureEntity real;

    private Alarms.Picture r() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected byte[] requestPictureData(XCError error) {
        return StandIn.get().online(error) ? Alarms.pictureData(r()) : null;
    }

    @Implementation
    protected int getType() {
        return r().type;
    }

    @Implementation
    protected String getPictureName() {
        return r().name;
    }
}
