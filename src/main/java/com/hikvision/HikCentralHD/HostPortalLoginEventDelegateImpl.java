/*
 * Handles portal login events. After a successful login or a user change, it rebuilds the file
 * paths, passes the document path to OSBAppConfigs, and reconfigures the portal options according
 * to the server type. After a re-logout finishes, it sets the interface idiom back to PAD. The
 * before-login, before-logout and failure callbacks do nothing.
 */
package com.hikvision.HikCentralHD;

import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.login.PortalLoginEventDelegate;
import hik.business.os.HikcentralMobile.core.BaseModelFactory;
import hik.business.os.HikcentralMobile.core.util.FilePathUtils;
import hik.common.os.hcmbasebusiness.domain.OSBAppConfigs;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

public class HostPortalLoginEventDelegateImpl implements PortalLoginEventDelegate {

    private BaseModelFactory mOsbModelFactory;

    @Override
    public void portalBeforeLogin() {
    }

    @Override
    public void portalBeforeLogout() {
    }

    @Override
    public void portalLoginSuccess() {
        // Paths must be initialised before getDocumentPath is read on the next line.
        FilePathUtils.initPaths();
        OSBAppConfigs.setDocumentPath(FilePathUtils.getDocumentPath());
        configPortal();
    }

    @Override
    public void portalLoginFailed() {

    }

    @Override
    public void portalReLogoutFinish() {
        PortalConfig.getInstance().setUserInterfaceIdiom(HiPortalUserInterfaceIdiom.PAD);
    }

    @Override
    public void changeUserSucess() {
        FilePathUtils.initPaths();
        OSBAppConfigs.setDocumentPath(FilePathUtils.getDocumentPath());
        configPortal();
    }

    public void changeUserFailed() {

    }

    /**
     * Chooses the portal options from the server type. Type 3 disables all three options and
     * clears the guide delegate. Type 2 enables all three options but leaves no guide. Any other
     * type enables all three options and installs a new PortalGuideActivityDelegateImpl.
     */
    private void configPortal() {
        if (OSBServer.getServerType() == 3) {
            PortalConfig.getInstance().setPrimaryOptionEnabled(false);
            PortalConfig.getInstance().setSecondaryOptionEnabled(false);
            PortalConfig.getInstance().setTertiaryOptionEnabled(false);
            PortalConfig.getInstance().setGuideActivityDelegate((PortalGuideActivityDelegateImpl) null);
        } else if (OSBServer.getServerType() != 2){
            PortalConfig.getInstance().setPrimaryOptionEnabled(true);
            PortalConfig.getInstance().setSecondaryOptionEnabled(true);
            PortalConfig.getInstance().setTertiaryOptionEnabled(true);
            PortalConfig.getInstance().setGuideActivityDelegate(new PortalGuideActivityDelegateImpl());
        } else {
            PortalConfig.getInstance().setPrimaryOptionEnabled(true);
            PortalConfig.getInstance().setSecondaryOptionEnabled(true);
            PortalConfig.getInstance().setTertiaryOptionEnabled(true);
            PortalConfig.getInstance().setGuideActivityDelegate((PortalGuideActivityDelegateImpl) null);
        }
    }

}
