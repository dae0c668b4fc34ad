/*
 * ModuleDelegateDispatcher calls each method on every module's delegate in turn. enterForeground
 * and enterBackground follow the app's started-activity count reaching one or zero, and
 * receiveRemoteNotification gets its own copy of the message map.
 */
package hik.common.hi.framework.module.interfaces;

import android.content.res.Configuration;

import java.util.Map;

/**
 * A module's application delegate: the framework forwards the Application's lifecycle to it.
 */
public interface IHiApplicationDelegate {

    void onCreate();

    void onConfigurationChanged(Configuration configuration);

    void onLowMemory();

    void onTerminate();

    void onTrimMemory(int level);

    void enterForeground();

    void enterBackground();

    void receiveRemoteNotification(boolean isClicked, Map<String, Object> msgData);
}
