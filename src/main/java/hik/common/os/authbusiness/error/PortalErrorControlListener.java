/*
 * Builds display text for an XCError: the matching known description, or generic resource text
 * with the code appended.
 */
package hik.common.os.authbusiness.error;

import hik.business.hi.portal.config.api.ErrorControlListener;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.auth.R;
import hik.common.os.xcfoundation.XCError;

/**
 * Gives the portal the text of a login error: the known text of its code, or the general error
 * text with the code.
 */
public class PortalErrorControlListener implements ErrorControlListener {

    @Override
    public String getErrorMessage(XCError error) {
        // Built on every call, even when a known text is then returned; e.g. code 12 gives the
        // generic text followed by " (12)".
        String fallback = HiModuleManager.getInstance().getApplicationContext().getString(R.string.os_hcm_ErrorInfo)
                + " (" + error.getErrorCode() + ")";
        return PortalErrorManager.getStringByErrorCode(error, fallback);
    }
}
