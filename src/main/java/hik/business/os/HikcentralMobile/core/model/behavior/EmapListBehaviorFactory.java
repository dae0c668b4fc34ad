/*
 * Caches one EmapListBehavior per site in a process-wide map and creates it on first request.
 * Later requests for the same site get the same instance. It also hands out the site list model
 * from ResourceModelManager.
 */
package hik.business.os.HikcentralMobile.core.model.behavior;

import hik.business.os.HikcentralMobile.core.model.control.EmapListBehavior;
import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;
import hik.business.os.HikcentralMobile.core.model.impl.SiteListModel;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one e-map list per site, so that a screen that comes back finds the pages it loaded.
 */
public class EmapListBehaviorFactory {

    private static final EmapListBehaviorFactory INSTANCE = new EmapListBehaviorFactory();

    /**
     * Lookups rely on OSBSiteEntity's equals and hashCode. Entries are never removed here, so each
     * behavior lives as long as the process.
     */
    private final Map<OSBSiteEntity, EmapListBehavior> mBehaviors = new HashMap<>();

    public static EmapListBehaviorFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two callers asking for the same new site get one shared instance and not
     * two.
     */
    public synchronized EmapListBehavior getBehavior(OSBSiteEntity site) {
        EmapListBehavior behavior = mBehaviors.get(site);
        if (behavior == null) {
            behavior = new EmapListBehavior(site);
            mBehaviors.put(site, behavior);
        }
        return behavior;
    }

    /**
     * Returns the cached behavior when one exists, the same as getBehavior; it does not force a
     * new one.
     */
    public EmapListBehavior createBehavior(OSBSiteEntity site) {
        return getBehavior(site);
    }

    /** The user's sites. */
    public SiteListModel getSiteListBehavior() {
        // Reads the model from ResourceModelManager and does not touch the cache.
        return ResourceModelManager.getInstance().getSiteListModel();
    }
}
