package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

import hik.common.os.hcmvideobusiness.domian.OSVCameraService;
import hik.common.os.hcmvideobusiness.domian.OSVViewEntity;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSVCameraService: the logged-in user's public or private views (stubs/java/standin/Views). */
@Implements(OSVCameraService.class)
public class ShadowOSVCameraService {

    @Implementation
    protected static ArrayList<OSVViewEntity> requestViewList(int viewType, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        ArrayList<OSVViewEntity> list = new ArrayList<>();
        for (Views.Rec r : Views.of(s, viewType)) {
            list.add((OSVViewEntity) s.obj("view:" + r.id, r, OSVViewEntity::new));
        }
        return list;
    }
}
