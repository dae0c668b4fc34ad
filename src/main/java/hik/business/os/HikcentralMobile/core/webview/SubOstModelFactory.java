/*
 * Overrides OSTModelFactory so that createThirdPartyEntity returns a new ThirdPartyControl on
 * every call, giving code that uses this factory the app's own third-party resource objects.
 */
package hik.business.os.HikcentralMobile.core.webview;

import hik.business.os.HikcentralMobile.core.model.control.ThirdPartyControl;
import hik.common.os.hcmthirdpartybusiness.OSTModelFactory;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;

/**
 * The app's objects for the third-party SDK: third-party resources.
 */
public class SubOstModelFactory extends OSTModelFactory {

    @Override
    public OSTThirdPartyEntity createThirdPartyEntity() {
        return new ThirdPartyControl();
    }
}
