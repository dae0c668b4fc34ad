/*
 * Single shared observable that broadcasts a change of the resource filter, passing the List of
 * Integer types to each observer.
 */
package hik.common.os.acshdintegratemodule.map.business.observable;

import java.util.List;
import java.util.Observable;

/**
 * 切换Resource筛选通知更新
 */
public class ResourceFilterObservable extends Observable {
    public static ResourceFilterObservable mInstance;

    private ResourceFilterObservable() {}

    public static ResourceFilterObservable getInstance() {
        if (mInstance == null) {
            synchronized (ResourceFilterObservable.class) {
                mInstance = new ResourceFilterObservable();
            }
        }
        return mInstance;
    }

    public void notifyTypeChange(List<Integer> types) {
        // notifyObservers only notifies when this flag is set, and clears it afterwards.
        setChanged();
        notifyObservers(types);
    }
}
