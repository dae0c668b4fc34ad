/*
 * Sends the portal's login events to listeners kept in static state. all() copies the delegate and
 * then the registered listeners, in order of registration, into a new list under the class lock.
 * Each event method loops over that copy, so a listener can register during dispatch without
 * disturbing the loop. A failed change of user goes to the delegate alone.
 */
package hik.business.hi.portal.login;

import hik.business.hi.portal.api.PortalListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Who hears the login events: the host's delegate first, then the modules' listeners. Static,
 * because the portal's services are handed out as new objects on every lookup.
 */
public class PortalLoginEvents {

    /**
     * Replaced by each setDelegate call; passing null leaves only the registered listeners.
     */
    private static PortalLoginEventDelegate delegate;
    private static final List<PortalListener> listeners = new ArrayList<>();

    static void setDelegate(PortalLoginEventDelegate loginEventDelegate) {
        delegate = loginEventDelegate;
    }

    public static synchronized void addListener(PortalListener listener) {
        // A listener equal to one already present is ignored, so registering twice never doubles
        // its events; this class never removes listeners.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private static synchronized List<PortalListener> all() {
        List<PortalListener> all = new ArrayList<>();
        if (delegate != null) {
            all.add(delegate);
        }
        all.addAll(listeners);
        return all;
    }

    public static void beforeLogin() {
        for (PortalListener listener : all()) {
            listener.portalBeforeLogin();
        }
    }

    public static void beforeLogout() {
        for (PortalListener listener : all()) {
            listener.portalBeforeLogout();
        }
    }

    public static void loginSuccess() {
        for (PortalListener listener : all()) {
            listener.portalLoginSuccess();
        }
    }

    public static void loginFailed() {
        for (PortalListener listener : all()) {
            listener.portalLoginFailed();
        }
    }

    public static void reLogoutFinish() {
        for (PortalListener listener : all()) {
            listener.portalReLogoutFinish();
        }
    }

    public static void changeUserSuccess() {
        for (PortalListener listener : all()) {
            listener.changeUserSucess();
        }
    }

    /**
     * Module listeners do not get this event; with no delegate set, it is dropped.
     */
    public static void changeUserFailed() {
        if (delegate != null) {
            delegate.changeUserFailed();
        }
    }
}
