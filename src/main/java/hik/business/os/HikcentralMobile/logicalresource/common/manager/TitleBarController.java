/*
 * Singleton Observable that broadcasts a TitleBarAction to every registered observer.
 */
package hik.business.os.HikcentralMobile.logicalresource.common.manager;

import hik.business.os.HikcentralMobile.logicalresource.constant.TitleBarAction;

import java.util.Observable;

/**
 * 资源界面标题栏的动作分发：观察者（标题栏）收到 TitleBarAction。
 */
public class TitleBarController extends Observable {
    private static final TitleBarController INSTANCE = new TitleBarController();

    private TitleBarController() {
    }

    public static TitleBarController getInstance() {
        return INSTANCE;
    }

    public void dispatch(TitleBarAction action) {
        // notifyObservers does nothing unless the changed flag is set, and it clears the flag
        // afterwards, so each dispatch must set it again.
        setChanged();
        notifyObservers(action);
    }
}
