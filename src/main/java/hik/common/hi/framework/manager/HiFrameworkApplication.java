/*
 * The static instance is set in onCreate before modules load, so module code reached from
 * loadModules and from the delegates' onCreate can already call getInstance. The lifecycle
 * callbacks keep the live activities in creation order, the most recent created or resumed one as
 * current, and a count of started activities. The count's change from 0 to 1 and from 1 to 0
 * triggers the dispatcher's enterForeground and enterBackground, and isAppRunningBackground reads
 * the same count. Each Application event goes to HiModuleManager's delegate dispatcher after the
 * superclass call.
 */
package hik.common.hi.framework.manager;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: loads the modules named by the assets and forwards the lifecycle to their
 * delegates; keeps the activities alive and tells the delegates when the app enters the foreground
 * or the background.
 */
public class HiFrameworkApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static HiFrameworkApplication instance;

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;
    /**
     * Activities between onStart and onStop; 0 means none is visible, which isAppRunningBackground
     * reports as background, also before the first activity starts.
     */
    private int startedCount;

    public static HiFrameworkApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        HiModuleManager.getInstance().loadModules();
        HiModuleManager.getInstance().getDelegateDispatcher().onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HiModuleManager.getInstance().getDelegateDispatcher().onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HiModuleManager.getInstance().getDelegateDispatcher().onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        HiModuleManager.getInstance().getDelegateDispatcher().onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HiModuleManager.getInstance().getDelegateDispatcher().onTerminate();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean isAppRunningBackground() {
        return startedCount == 0;
    }

    public void killAllActivity() {
        // Walks a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once, so the list is empty even before the activities' destroy callbacks run;
        // their later removals find nothing.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: only the start that takes the count from 0 to 1 reports foreground.
        // Moving between two activities starts B before A stops, so the count goes 1, 2, 1 and
        // nothing fires.
        if (startedCount++ == 0) {
            HiModuleManager.getInstance().getDelegateDispatcher().enterForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume also updates current, so returning to an older activity makes it current again.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement: background is reported when the last started activity stops.
        if (--startedCount == 0) {
            HiModuleManager.getInstance().getDelegateDispatcher().enterBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            // When the current activity is destroyed, falls back to the newest remaining one in
            // creation order, which need not be the one that resumes next.
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }
}
