/*
 * Lets one SDK site entity serve both as a Site and as its own SiteInfo, so lists of sites and
 * lists of GIS entries can be handled alike.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.Site;
import hik.business.os.HikcentralMobile.core.model.interfaces.SiteInfo;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

/**
 * A site (the local one or a remote site). As a SiteInfo it is itself; a site has no map
 * location or remark of its own (those belong to its GIS entry).
 */
public class SiteControl extends OSBSiteEntity implements Site, SiteInfo {

    /**
     * Callers must cope with a null remark and location for a plain site.
     */
    @Override
    public String getRemark() {
        return null;
    }

    @Override
    public String getLocation() {
        return null;
    }

    @Override
    public SiteControl getSite() {
        return this;
    }

    @Override
    public Site getSiteInfo() {
        return this;
    }
}
