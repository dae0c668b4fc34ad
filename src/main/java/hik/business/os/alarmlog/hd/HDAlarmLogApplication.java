/*
 * Acts as the alarm log module's application delegate. onCreate publishes the instance as a static
 * singleton, creates the global alarm push control and registers activity lifecycle callbacks with
 * the framework application. Each resumed activity is forwarded to the push control and remembered
 * through a weak reference, and remote notifications are forwarded to the push control as well.
 * The remaining lifecycle hooks are empty.
 */
package hik.business.os.alarmlog.hd;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import hik.business.os.alarmlog.common.alarmpush.view.interfaces.IGlobalAlarmPushControl;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * @Description: 报警日志模块
 */
@HiApplicationDelegateAnnotation
public class HDAlarmLogApplication implements IHiApplicationDelegate {
    private WeakReference<Activity> mWeakReferenceCurrentActivity;
    /**
     * Set only in onCreate, so getInstance returns null until the framework has created this
     * delegate.
     */
    private static HDAlarmLogApplication mAlarmLogApplication;
    private IGlobalAlarmPushControl mGlobalAlarmPushControl;

    public static HDAlarmLogApplication getInstance() {
        return mAlarmLogApplication;
    }

    @Override
    public void onCreate() {
        mAlarmLogApplication = this;
        mGlobalAlarmPushControl = new HDGlobalAlarmPushControl();
        HiFrameworkApplication.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Lets the push control handle any cached push message on whichever activity comes
                // to the front.
                mGlobalAlarmPushControl.onActivityResumed(activity);
                // The reference is replaced only when a different activity resumes; being weak, it
                // lets a finished activity be collected instead of being held by this long-lived
                // singleton.
                if (mWeakReferenceCurrentActivity == null || mWeakReferenceCurrentActivity.get() != activity) {
                    mWeakReferenceCurrentActivity = new WeakReference<>(activity);
                }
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
        });
    }

    public Activity getCurrentActivity() {
        // Returns null before any activity has resumed or after the last resumed one has been
        // collected.
        return mWeakReferenceCurrentActivity != null ? mWeakReferenceCurrentActivity.get() : null;
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void enterForeground() {

    }

    @Override
    public void enterBackground() {

    }


    /**
     * 接受消息推送，交给报警推送处理
     *
     * @param isPush
     * @param map
     */
    @Override
    public void receiveRemoteNotification(boolean isPush, Map<String, Object> map) {
        // The isPush flag is ignored; the payload map is passed on as received.
        mGlobalAlarmPushControl.receiveAlarmPush(map);
    }
}
