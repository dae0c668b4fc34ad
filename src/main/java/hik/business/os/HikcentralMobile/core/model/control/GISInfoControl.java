/*
 * Adapts the map SDK's GIS entry of a site to the app's SiteInfo view. The site it points to is
 * handed out only when it is the app's own SiteControl subclass, and null otherwise.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.Site;
import hik.business.os.HikcentralMobile.core.model.interfaces.SiteInfo;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;

/**
 * A site placed on the GIS map.
 */
public class GISInfoControl extends OSMGISInfoEntity implements SiteInfo {

    @Override
    public SiteControl getSite() {
        OSBSiteEntity site = super.getSite();
        return site instanceof SiteControl ? (SiteControl) site : null;
    }

    @Override
    public Site getSiteInfo() {
        return getSite();
    }
}
