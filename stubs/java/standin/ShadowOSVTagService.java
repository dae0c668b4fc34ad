package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hik.common.os.hcmvideobusiness.OSVModelBridge;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the natives of OSVTagService: the site's record tags searched, and manual tags added to them. */
@Implements(OSVTagService.class)
public class ShadowOSVTagService {

    @Implementation
    protected static OSVTagResult requestTagList(ArrayList<OSVCameraEntity> cameras, XCTime startTime, XCTime endTime,
            int tagType, String tagName, int storageType, int pageIndex, int pageSize, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (OSVCameraEntity camera : cameras) {
            Site.Res r = s.rec(camera);
            if (r != null) {
                ids.add(r.id);
            }
        }
        List<Tags.Tag> all = Tags.find(s, ids, startTime.timeStamp, endTime.timeStamp, tagType, tagName);
        OSVModelBridge bridge = (OSVModelBridge) s.bridges.get("video");
        OSVTagResult result = (OSVTagResult) bridge.createTagResult();
        ArrayList<OSVTagEntity> list = new ArrayList<>();
        for (Tags.Tag tag : StandIn.page(all, pageIndex, pageSize)) {
            list.add(s.bind((OSVTagEntity) bridge.createTagEntity(), tag));
        }
        result.setList(list);
        result.setHasMore(StandIn.hasMore(all, pageIndex, pageSize));
        return result;
    }

    /** A manual tag on a camera the user may play back; it needs a name and an end after its start. */
    @Implementation
    protected static boolean addTag(OSVCameraEntity camera, String tagName, String description, XCTime startTime,
            XCTime endTime, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return false;
        }
        Site.Res r = camera == null ? null : s.<Site.Res>rec(camera);
        if (r == null || !r.permissions.contains(1)) {
            return StandIn.result(error, StandIn.ERR_NO_PERMISSION);
        }
        if (tagName == null || tagName.trim().isEmpty() || endTime.timeStamp <= startTime.timeStamp) {
            return StandIn.result(error, StandIn.ERR_GENERIC);
        }
        Tags.Tag tag = new Tags.Tag();
        tag.camera = r.id;
        tag.name = tagName;
        tag.description = description;
        tag.start = startTime.timeStamp;
        tag.end = endTime.timeStamp;
        synchronized (s) {
            s.site.tags.add(tag);
        }
        return StandIn.result(error, 0);
    }
}
