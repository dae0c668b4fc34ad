/*
 * Implements several service interfaces over two actions. Every registration method forwards to
 * the static PortalLoginEvents, and every page-opening method calls AlarmCounter's openMePage with
 * the given activity. The state lives in those two places, not in this object, so separate
 * instances behave alike.
 */
package hik.business.hi.portal.login;

import android.app.Activity;

import hik.business.hi.portal.api.IPortalAccountService;
import hik.business.hi.portal.api.PortalEntry;
import hik.business.hi.portal.api.PortalListener;
import hik.business.hi.portal.api.PortalNavigation;
import hik.business.hi.portal.api.PortalNavigator;
import hik.business.hi.portal.config.AlarmCounter;
import hik.business.hi.portal.service.IPortalService;
import hik.business.hi.portal.service.PortalService;

/**
 * The portal's services as the host and the modules look them up: login event registration, and
 * opening the "me" page (whose first row is the account).
 */
public class PortalLoginModuleImpl implements PortalLoginModule, PortalEntry, PortalService, IPortalService,
        PortalNavigator, PortalNavigation, IPortalAccountService {

    @Override
    public void setLoginEventDelegate(PortalLoginEventDelegate delegate) {
        // Replaces any delegate set earlier, from this or any other instance.
        PortalLoginEvents.setDelegate(delegate);
    }

    @Override
    public void addPortalListener(PortalListener listener) {
        // This and registerCallback feed the same list, so a listener registered through both is
        // kept once.
        PortalLoginEvents.addListener(listener);
    }

    @Override
    public void registerCallback(PortalListener callback) {
        PortalLoginEvents.addListener(callback);
    }

    @Override
    public void startMePage(Activity activity) {
        // startMePage, open, openPortal and showAccountPage all open the same page the same way.
        AlarmCounter.getInstance().openMePage(activity);
    }

    @Override
    public void open(Activity activity) {
        AlarmCounter.getInstance().openMePage(activity);
    }

    @Override
    public void openPortal(Activity activity) {
        AlarmCounter.getInstance().openMePage(activity);
    }

    @Override
    public void showAccountPage(Activity activity) {
        AlarmCounter.getInstance().openMePage(activity);
    }
}
