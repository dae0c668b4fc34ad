/*
 * Holds the delegate list it was given, with a null list replaced by an empty one, and calls the
 * same method on each delegate in list order for every Application event. Calls run one after
 * another on the caller's thread; an exception from one delegate ends the loop, so later delegates
 * miss that event.
 */
package hik.common.hi.framework.manager;

import android.content.res.Configuration;

import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Forwards the Application's lifecycle to every module delegate, in load order (host last).
 */
class ModuleDelegateDispatcher {

    private final List<IHiApplicationDelegate> delegates;

    ModuleDelegateDispatcher(List<IHiApplicationDelegate> delegates) {
        // The list is kept, not copied, so changes its owner makes to it show up in later events.
        this.delegates = delegates == null ? new ArrayList<IHiApplicationDelegate>() : delegates;
    }

    void onCreate() {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.onCreate();
        }
    }

    void onConfigurationChanged(Configuration configuration) {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.onConfigurationChanged(configuration);
        }
    }

    void onLowMemory() {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.onLowMemory();
        }
    }

    void onTerminate() {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.onTerminate();
        }
    }

    void onTrimMemory(int level) {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.onTrimMemory(level);
        }
    }

    void enterForeground() {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.enterForeground();
        }
    }

    void enterBackground() {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.enterBackground();
        }
    }

    void receiveRemoteNotification(boolean isClicked, Map<String, String> msgData) {
        for (IHiApplicationDelegate delegate : delegates) {
            // Each delegate gets its own HashMap copy of the message, widened to Object values, so
            // one delegate's changes to the map do not reach the others. msgData must not be null,
            // since the HashMap copy constructor throws on null.
            delegate.receiveRemoteNotification(isClicked, new HashMap<String, Object>(msgData));
        }
    }
}
