/*
 * Pages through a site's e-maps. The paging in PagedModel calls requestPage, which asks
 * OSMEmapService for one page of the site and wraps the entities with its has-more flag. The named
 * request methods map onto first, next and previous moves, and getEmapList reads the items loaded
 * so far.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapService;
import hik.common.os.hcmmapbusiness.param.OSMEmapEntityListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-maps of a site, page by page. The request methods block: call them off the main thread.
 */
public class EmapListBehavior extends PagedModel<OSMEmapEntity> {

    /**
     * The site whose e-maps are listed; fixed for the object's life.
     */
    private final OSBSiteEntity mSite;

    public EmapListBehavior(OSBSiteEntity site) {
        mSite = site;
    }

    @Override
    protected Page<OSMEmapEntity> requestPage(int pageIndex, int pageSize, XCError error) {
        OSMEmapEntityListResult result = OSMEmapService.requestEmapList(pageIndex, pageSize, mSite, error);
        // A null service result gives a null page.
        return result == null ? null : new Page<>(result.getEmapEntityArrayList(), result.hasMore());
    }

    public boolean requestFirstPage(XCError error) {
        return load(PAGE_SERIAL.PAGE_FIRST, error);
    }

    public boolean requestNextPage(XCError error) {
        return load(PAGE_SERIAL.PAGE_NEXT, error);
    }

    public boolean requestPreviousPage(XCError error) {
        return load(PAGE_SERIAL.PAGE_PREVIOUS, error);
    }

    /**
     * Both this and requestList restart at the first page instead of continuing.
     */
    public boolean requestEmapList(XCError error) {
        return requestFirstPage(error);
    }

    public boolean requestList(XCError error) {
        return requestFirstPage(error);
    }

    public List<Emap> getEmapList() {
        List<Emap> emaps = new ArrayList<>();
        // Each item is cast to Emap, so every entity must also be an Emap. A fresh list is
        // returned on each call.
        for (OSMEmapEntity emap : getItems()) {
            emaps.add((Emap) emap);
        }
        return emaps;
    }

    /** True while more pages can be loaded. */
    public boolean getPageState() {
        return hasMore();
    }
}
