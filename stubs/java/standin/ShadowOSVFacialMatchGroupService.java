package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmvideobusiness.OSVModelBridge;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroupService;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupResult;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSVFacialMatchGroupService: the face groups of the site file ("faces" / "groups"), paged. */
@Implements(OSVFacialMatchGroupService.class)
public class ShadowOSVFacialMatchGroupService {

    @Implementation
    protected static OSVFacialMatchGroupResult requestFacialMatchGroupList(int pageIndex, int pageSize, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        OSVModelBridge bridge = (OSVModelBridge) s.bridges.get("video");
        OSVFacialMatchGroupResult result = new OSVFacialMatchGroupResult();
        for (Faces.Group g : StandIn.page(s.site.faces.groups, pageIndex, pageSize)) {
            result.getList().add(StandIn.cast(s.obj("facegroup:" + g.id, g, () -> bridge.createFacialMatchGroup())));
        }
        result.setHasMore(StandIn.hasMore(s.site.faces.groups, pageIndex, pageSize));
        return result;
    }
}
