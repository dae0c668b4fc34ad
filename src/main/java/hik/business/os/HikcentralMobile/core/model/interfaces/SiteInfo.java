/*
 * A site marker on a map with its name, remark and location, giving the site both as a SiteControl
 * and as a Site.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.business.os.HikcentralMobile.core.model.control.SiteControl;

/**
 * A site as it appears on a map.
 */
public interface SiteInfo {

    String getName();

    String getRemark();

    String getLocation();

    SiteControl getSite();

    Site getSiteInfo();
}
