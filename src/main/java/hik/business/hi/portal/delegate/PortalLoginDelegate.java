/*
 * Static helpers around the OSAUPortalService session. login runs the blocking service call on the
 * io scheduler, finishes on the main thread, and fires PortalLoginEvents before and after. logout
 * and reLogout close the session as needed, and both return through backToLogin, which clears
 * every activity and starts LoginActivity in a new task. setLoadingVisible manages a tagged
 * overlay in the activity's content view.
 */
package hik.business.hi.portal.delegate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import hik.business.hi.portal.account.AccountObservable;
import hik.business.hi.portal.data.PortalCounterStore;
import hik.business.hi.portal.login.LoginActivity;
import hik.business.hi.portal.login.PortalLoginEvents;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.authbusiness.OSAUPortalService;
import hik.common.os.authbusiness.portalDelegate.PortalUtils;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * The login session as the portal runs it: login (first or as another user), logout, the way back
 * to the login page when the session ends, and the loading overlay shown meanwhile.
 */
public class PortalLoginDelegate {

    private static final String LOADING_TAG = "hi_portal_loading";

    /** Told on the main thread when a login has ended. */
    public interface LoginCallback {
        void onLoginFinished(boolean success, XCError error);
    }

    /**
     * Logs in on the io scheduler. On success the last login is stored, the post-login setup
     * runs and the login events go out; for a change of user the portal's screens are told the
     * account changed.
     */
    public static void login(final String host, final int port, final String userName, final String password,
            final boolean changeUser, final LoginCallback callback) {
        // Fired synchronously on the caller's thread, before the service call is even scheduled.
        PortalLoginEvents.beforeLogin();
        // One error object is written by the service on the io thread and read later in the
        // main-thread consumer.
        final XCError error = new XCError();
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return OSAUPortalService.login(host, port, userName, password, error);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                // On success the order is: store the login, fire the success event, run
                // PortalUtils' setup, then notify account observers for a change of user.
                if (success) {
                    PortalCounterStore.getInstance().setLoginInfo(host, port, userName);
                    // The host's options by server type come first; the post-login setup then
                    // narrows the video settings by licence and orders the menus.
                    if (changeUser) {
                        PortalLoginEvents.changeUserSuccess();
                    } else {
                        PortalLoginEvents.loginSuccess();
                    }
                    PortalUtils.doLoginSuccessConfig();
                    if (changeUser) {
                        AccountObservable.getInstance().notifyAccountChanged();
                    }
                } else if (changeUser) {
                    PortalLoginEvents.changeUserFailed();
                } else {
                    PortalLoginEvents.loginFailed();
                }
                // Runs last on every path, so the callback sees the stored login and the finished
                // setup; the callback must not be null.
                callback.onLoginFinished(success, error);
            }
        });
    }

    /** Ends the session and goes back to the login page; every open screen closes. */
    public static void logout() {
        PortalLoginEvents.beforeLogout();
        // The error object is discarded, so a failed logout still leads to the login page.
        OSAUPortalService.logout(new XCError());
        backToLogin();
    }

    /** The session has ended (the server's word): back to the login page. */
    public static void reLogout(boolean logout) {
        // With logout false, no before-logout event fires and the service is not called.
        if (logout) {
            PortalLoginEvents.beforeLogout();
            OSAUPortalService.logout(new XCError());
        }
        backToLogin();
        // Fired after the login page has been started; logout, by contrast, fires no finishing
        // event.
        PortalLoginEvents.reLogoutFinish();
    }

    private static void backToLogin() {
        HiFrameworkApplication.getInstance().killAllActivity();
        Intent intent = new Intent(HiFrameworkApplication.getInstance(), LoginActivity.class);
        intent.putExtra(LoginActivity.EXTRA_SKIP_LOADING, true);
        // NEW_TASK is required because the intent is started from the application context;
        // CLEAR_TASK drops whatever task remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        HiFrameworkApplication.getInstance().startActivity(intent);
    }

    /**
     * Covers the activity with a loading overlay that takes every touch, or removes it. Call on
     * the main thread.
     */
    public static void setLoadingVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // An existing overlay makes showing a no-op and is what hiding removes, so repeated calls
        // never stack overlays.
        View overlay = content.findViewWithTag(LOADING_TAG);
        if (!visible) {
            if (overlay != null) {
                content.removeView(overlay);
            }
            return;
        }
        if (overlay != null) {
            return;
        }
        FrameLayout layout = new FrameLayout(activity);
        layout.setTag(LOADING_TAG);
        // Alpha 0x66 is 102 out of 255, about 40% black over the screen.
        layout.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        // A clickable view consumes the touches, so the views underneath receive none while the
        // overlay is shown.
        layout.setClickable(true);
        ProgressBar progressBar = new ProgressBar(activity);
        layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added last to the content frame, so it draws above the activity's own layout.
        content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
