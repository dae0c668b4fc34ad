package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;
import hik.common.os.hcmbasebusiness.param.OSBSiteListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * Stands in for the natives of OSBUserEntity (a user of the site file): root area, sessions and
 * the sites the user sees (every site with the RSM licence, else the central ones).
 */
@Implements(OSBUserEntity.class)
public class ShadowOSBUserEntity {

    @RealObject
    private OSBUserEntity real;

    private Site.User u() {
        return StandIn.get().rec(real);
    }

    @Implementation
    protected OSBAreaEntity getRootArea() {
        StandIn s = StandIn.get();
        return StandIn.cast(s.area(s.areaById(u().rootArea)));
    }

    @Implementation
    protected OSBSessionInfo getSessionInfo() {
        return session(u().session, u().token);
    }

    /** A remote site's session: the user's session carried to that site. */
    @Implementation
    protected OSBSessionInfo requestRemoteSiteSessionInfo(OSBSiteEntity site, XCError error) {
        StandIn s = StandIn.get();
        Site.SiteRec r = s.rec(site);
        if (!s.online(error)) {
            return null;
        }
        if (r == null || !r.online) {
            StandIn.result(error, StandIn.ERR_GENERIC);
            return null;
        }
        return session(u().session + "@" + r.id, u().token + "@" + r.id);
    }

    @Implementation
    protected OSBSiteListResult requestSiteList(String keyword, int pageIndex, int pageSize, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        boolean rsm = Boolean.TRUE.equals(s.site.server.license.get("rsm"));
        List<Site.SiteRec> all = new ArrayList<>();
        for (Site.SiteRec r : s.searchSites(keyword)) {
            if (rsm || !r.remote) {
                all.add(r);
            }
        }
        OSBSiteListResult result = (OSBSiteListResult) s.baseBridge.createSiteListResult();
        ArrayList<OSBSiteEntity> list = new ArrayList<>();
        for (Site.SiteRec r : StandIn.page(all, pageIndex, pageSize)) {
            list.add((OSBSiteEntity) s.site(r));
        }
        result.setList(list);
        result.setHasMore(StandIn.hasMore(all, pageIndex, pageSize));
        return result;
    }

    /** The user's favourites of the given types, a page at a time. */
    @Implementation
    protected OSBLogicalResourceListResult requestFavoriteList(int[] resourceTypes, int pageIndex, int pageSize, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return null;
        }
        List<Site.Res> all = Views.favorites(s, resourceTypes);
        OSBLogicalResourceListResult result = (OSBLogicalResourceListResult) s.baseBridge.createLogicalResourceListResult();
        result.setList(new ArrayList<IOSBLogicalResourceEntity>(s.resources(StandIn.page(all, pageIndex, pageSize))));
        result.setHasMore(StandIn.hasMore(all, pageIndex, pageSize));
        return result;
    }

    private static OSBSessionInfo session(String id, String token) {
        OSBSessionInfo info = (OSBSessionInfo) StandIn.get().baseBridge.createSessionInfo();
        info.setSessionID(id);
        info.setToken(token);
        return info;
    }
}
