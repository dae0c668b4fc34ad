/*
 * Server protocol version strings, held as constants in a source-only annotation. PortalUtils
 * compares HIKCENTRAL_V_1_2 with the server's reported protocol version.
 */
package hik.common.os.authbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServerVersion {
    String HIKCENTRAL_V_1_0_1               = "V1.0.1.0";
    String HIKCENTRAL_V_1_1                 = "V1.1.0.0";
    String HIKCENTRAL_V_1_2                 = "V1.2.0.0";
    String BLAZER_PRO_V_2_0_1               = "V2.0.1.0";
    String HIKCENTRAL_V_1_3                 = "V1.3.0.0";
    String HIKCENTRAL_V_1_4                 = "V1.4.0.0";
    String HIKCENTRAL_V_1_5                 = "V1.5.0.0";
}
