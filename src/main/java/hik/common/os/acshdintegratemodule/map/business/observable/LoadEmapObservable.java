/*
 * Single shared observable that hands the OSMEmapEntity to load to every registered observer;
 * getInstance lazily creates the one instance.
 */
package hik.common.os.acshdintegratemodule.map.business.observable;

import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;

import java.util.Observable;

/**
 * 加载地图通知更新
 */
public class LoadEmapObservable extends Observable {
    private static LoadEmapObservable mInstance;

    private LoadEmapObservable() {}

    public static LoadEmapObservable getInstance() {
        if (mInstance == null) {
            synchronized (LoadEmapObservable.class) {
                mInstance = new LoadEmapObservable();
            }
        }
        return mInstance;
    }

    public void notifyLoadEmap(OSMEmapEntity emapEntity) {
        // Required before notifyObservers, which otherwise returns without notifying.
        setChanged();
        notifyObservers(emapEntity);
    }
}
