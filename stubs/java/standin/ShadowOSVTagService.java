/*
 * Both calls work in memory on the site file's tag list, with no server: a search filters through
 * Investigation.tags and pages with StandIn.page (pages count from 1, and a size below 1 gives
 * all), and addTag appends to site.tags, which StandIn.start replaces by reloading the file.
 */
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.hcmvideobusiness.OSVModelBridge;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/** Stands in for the natives of OSVTagService: tags of the site file ("tags"), searched and paged; manual tags added to them. */
@Implements(OSVTagService.class)
public class ShadowOSVTagService {

    @Implementation
    protected static OSVTagResult requestTagList(ArrayList<OSVCameraEntity> cameras, XCTime startTime, XCTime endTime,
                                                 int tagType, String tagName, int storageType, int pageIndex, int pageSize,
                                                 XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (OSVCameraEntity camera : cameras) {
            ids.add(((Site.Res) s.rec(camera)).id);
        }
        List<Investigation.Tag> all = Investigation.tags(ids, startTime, endTime, tagType, tagName, storageType);
        OSVModelBridge bridge = (OSVModelBridge) s.bridges.get("video");
        OSVTagResult result = new OSVTagResult();
        for (Investigation.Tag t : StandIn.page(all, pageIndex, pageSize)) {
            result.getList().add(s.bind((OSVTagEntity) bridge.createTagEntity(), t));
        }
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
        Investigation.Tag tag = new Investigation.Tag();
        tag.camera = r.id;
        tag.name = tagName;
        tag.description = description;
        tag.start = String.valueOf(startTime.timeStamp);
        tag.end = String.valueOf(endTime.timeStamp);
        synchronized (s) {
            s.site.tags.add(tag);
        }
        return StandIn.result(error, 0);
    }
}
