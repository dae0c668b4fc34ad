/*
 * Single shared observable that broadcasts a site switch, passing the new OSBSiteEntity to every
 * registered observer.
 */
package hik.common.os.acshdintegratemodule.map.business.observable;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.Observable;

/**
 * 切换Site通知更新
 */
public class ChangeSiteObservable extends Observable {
    private static ChangeSiteObservable mInstance;

    private ChangeSiteObservable() {}

    public static ChangeSiteObservable getInstance() {
        // Lazily creates the single shared instance on first call.
        if (mInstance == null) {
            synchronized (ChangeSiteObservable.class) {
                mInstance = new ChangeSiteObservable();
            }
        }
        return mInstance;
    }

    public void notifyChangeSite(OSBSiteEntity siteEntity) {
        // notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers(siteEntity);
    }
}
