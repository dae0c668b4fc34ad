package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.param.OSBAreaListResult;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * Stands in for the natives of OSBAreaEntity (an area of the site file): its sub-areas, area
 * search below it and its logical resources by type and keyword, paged from 1.
 */
@Implements(OSBAreaEntity.class)
public class ShadowOSBAreaEntity {

    @RealObject
    private OSBAreaEntity real;

    private Site.Area a() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected String getID() {
        return a().id;
    }

    @Implementation
    protected String getName() {
        return a().name;
    }

    @Implementation
    protected OSBSiteEntity getSite() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.site(s.siteById(a().site)));
    }

    @Implementation
    protected OSBAreaEntity getParentArea() {
        StandIn s = StandIn.get();
        return a().parent == null ? null : StandIn.cast(s.area(s.areaById(a().parent)));
    }

    @Implementation
    protected boolean hasSubArea() {
        return !StandIn.get().subAreas(a()).isEmpty();
    }

    @Implementation
    protected OSBAreaListResult requestSubAreaList(int pageIndex, int pageSize, XCError error) {
        StandIn s = StandIn.get();
        return s.online(error) ? areas(s, s.subAreas(a()), pageIndex, pageSize) : null;
    }

    @Implementation
    protected OSBAreaListResult searchSubAreaList(String keyword, int pageIndex, int pageSize, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        List<Site.Area> found = new ArrayList<>();
        for (Site.Area area : s.areaTree(a())) {
            if (area != a() && StandIn.matches(area.name, keyword)) {
                found.add(area);
            }
        }
        return areas(s, found, pageIndex, pageSize);
    }

    @Implementation
    protected OSBLogicalResourceListResult requestLogicalResourceList(int[] resourceTypes, String keyword,
            boolean includeSubArea, int pageIndex, int pageSize, XCError error) {
        StandIn s = StandIn.get();
        return s.online(error)
                ? resources(s, s.searchResources(a(), includeSubArea, resourceTypes, keyword), pageIndex, pageSize)
                : null;
    }

    static OSBAreaListResult areas(StandIn s, List<Site.Area> all, int pageIndex, int pageSize) {
        OSBAreaListResult result = (OSBAreaListResult) s.baseBridge.createAreaListResult();
        ArrayList<OSBAreaEntity> list = new ArrayList<>();
        for (Site.Area area : StandIn.page(all, pageIndex, pageSize)) {
            list.add((OSBAreaEntity) s.area(area));
        }
        result.setList(list);
        result.setHasMore(StandIn.hasMore(all, pageIndex, pageSize));
        return result;
    }

    static OSBLogicalResourceListResult resources(StandIn s, List<Site.Res> all, int pageIndex, int pageSize) {
        OSBLogicalResourceListResult result = (OSBLogicalResourceListResult) s.baseBridge.createLogicalResourceListResult();
        result.setList(new ArrayList<IOSBLogicalResourceEntity>(s.resources(StandIn.page(all, pageIndex, pageSize))));
        result.setHasMore(StandIn.hasMore(all, pageIndex, pageSize));
        return result;
    }
}
