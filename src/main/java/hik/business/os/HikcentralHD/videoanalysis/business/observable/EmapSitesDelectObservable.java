/*
 * Single shared Observable that sends a site's e-map cache invalidation to every registered
 * observer.
 */
package hik.business.os.HikcentralHD.videoanalysis.business.observable;

import java.util.Observable;

/**
 * 站点的emap缓存失效；参数为Pair，first为站点
 */
public class EmapSitesDelectObservable extends Observable {
    private static final EmapSitesDelectObservable INSTANCE = new EmapSitesDelectObservable();

    public static EmapSitesDelectObservable getInstance() {
        return INSTANCE;
    }

    public void notifyChange(Object data) {
        // notifyObservers does nothing unless setChanged has run first.
        setChanged();
        notifyObservers(data);
    }
}
