package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapService;
import hik.common.os.hcmmapbusiness.param.OSMEmapEntityListResult;
import hik.common.os.xcfoundation.XCError;

/** Stands in for the natives of OSMEmapService: a site's e-maps, page by page (from 1). */
@Implements(OSMEmapService.class)
public class ShadowOSMEmapService {

    @Implementation
    protected static OSMEmapEntityListResult requestEmapList(int currentPage, int pageSize, OSBSiteEntity site, XCError error) {
        return list(MapData.siteId(site), currentPage, pageSize, error);
    }

    @Implementation
    protected static OSMEmapEntityListResult reequestEmapList(OSBAreaEntity area, XCError error) {
        Site.Area a = area == null ? null : StandIn.get().rec(area);
        return list(a == null ? "0" : a.site, 1, 0, error);
    }

    private static OSMEmapEntityListResult list(String siteId, int page, int size, XCError error) {
        if (!StandIn.get().online(error)) {
            return null;
        }
        List<MapData.Emap> all = new ArrayList<>();
        for (MapData.Emap e : MapData.get().emaps) {
            if (e.site.equals(siteId)) {
                all.add(e);
            }
        }
        ArrayList<OSMEmapEntity> out = new ArrayList<>();
        for (MapData.Emap e : StandIn.page(all, page, size)) {
            out.add(StandIn.cast(MapData.emap(e)));
        }
        OSMEmapEntityListResult result = new OSMEmapEntityListResult();
        result.setEmapEntityArrayList(out);
        result.setHasMore(StandIn.hasMore(all, page, size));
        return result;
    }
}
