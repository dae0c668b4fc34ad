/*
 * Checks PortalErrorManager.getStringByErrorCode with a fallback of "x". Code 214 from
 * HCProtocolModule maps to the password-error text. The same code from another module, or an
 * unmapped code, gets the fallback. This means the lookup matches on the code and the module
 * together.
 */
package hik.common.os.authbusiness.error;

import static org.junit.Assert.assertEquals;

import hik.common.os.auth.R;
import hik.common.os.xcfoundation.XCError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login errors' texts: a code counts only together with its module. */
@RunWith(RobolectricTestRunner.class)
public class PortalErrorManagerTest {

    @Test
    public void knownCodeOfItsModuleGetsItsTextOtherwiseTheDefault() {
        String wrongPassword = RuntimeEnvironment.getApplication().getString(R.string.os_hcm_PasswordError);
        assertEquals(wrongPassword, PortalErrorManager.getStringByErrorCode(new XCError(214, "HCProtocolModule", ""), "x"));
        assertEquals("x", PortalErrorManager.getStringByErrorCode(new XCError(214, "HCMAuthBusinessModule", ""), "x"));
        assertEquals("x", PortalErrorManager.getStringByErrorCode(new XCError(999, "HCProtocolModule", ""), "x"));
    }
}
