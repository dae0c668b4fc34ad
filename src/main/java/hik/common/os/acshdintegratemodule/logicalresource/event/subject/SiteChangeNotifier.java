/*
 * Lazily created shared Observable announcing the newly current site;
 * AreaPickerPresenter.onAreaSelected calls notifyChange after storing the site in
 * ResourceModelManager.
 */
package hik.common.os.acshdintegratemodule.logicalresource.event.subject;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.Observable;

/**
 * Tells observers that another site (the OSBSiteEntity argument) became current.
 */
public class SiteChangeNotifier extends Observable {

    private static SiteChangeNotifier instance;

    private SiteChangeNotifier() {
    }

    public static synchronized SiteChangeNotifier getInstance() {
        if (instance == null) {
            instance = new SiteChangeNotifier();
        }
        return instance;
    }

    /**
     * Observers run synchronously, so they can read ResourceModelManager's selected site and find
     * it already updated.
     */
    public void notifyChange(OSBSiteEntity site) {
        setChanged();
        notifyObservers(site);
    }
}
