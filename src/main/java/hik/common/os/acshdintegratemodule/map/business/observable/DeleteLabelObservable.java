/*
 * Single shared observable that tells registered observers a label was deleted; no argument is
 * sent, so observers receive null as the argument.
 */
package hik.common.os.acshdintegratemodule.map.business.observable;

import java.util.Observable;

/**
 * 删除Label通知更新
 */
public class DeleteLabelObservable extends Observable {
    private static DeleteLabelObservable mInstance;

    private DeleteLabelObservable() {}

    public static DeleteLabelObservable getInstance() {
        if (mInstance == null) {
            synchronized (DeleteLabelObservable.class) {
                mInstance = new DeleteLabelObservable();
            }
        }
        return mInstance;
    }

    public void notifyDeleteLabel() {
        // Without setChanged, notifyObservers would skip every observer.
        setChanged();
        notifyObservers();
    }
}
