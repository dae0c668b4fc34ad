/*
 * Every lifecycle callback the platform delivers is left empty, so an instance registered on the
 * Application changes no activity's behaviour. Work meant for every activity belongs in these
 * methods, which the platform calls on the main thread in each activity's own lifecycle order.
 */
package com.hikvision.HikCentralHD.global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The host's hook into every activity's lifecycle. The host has no per-activity work of its own:
 * the framework tracks the current activity and the foreground state.
 */
public class GlobalControl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
