/*
 * Maps the numeric client type of a user alarm's login info to a localized client name. Each
 * constant pairs a value with a string resource, and getDescription searches the constants for the
 * value.
 */
package hik.business.os.alarmlog.common.business.model.enums;

import hik.business.os.HikcentralMobile.core.AppContextHolder;
import hik.business.os.alarmlog.hd.R;

/**
 * The kind of client a user alarm came from (login info's client type).
 */
public enum AlarmClientType {
    PC(1, R.string.os_hcm_PcClient),
    WEB(2, R.string.os_hcm_WebClient),
    MOBILE(3, R.string.os_hcm_MobileClient),
    KEYBOARD(4, R.string.os_hcm_KeyboardClient),
    RSM(5, R.string.os_hcm_RsmClient),
    SDK(6, R.string.os_hcm_SdkClient);

    private final int mValue;
    private final int mDescription;

    AlarmClientType(int value, int description) {
        mValue = value;
        mDescription = description;
    }

    /** The client's name; "invalid client" for a type not listed. */
    public static String getDescription(int value) {
        int description = R.string.os_hcm_InvaildClient;
        // Example: 3 matches MOBILE and gives its string; 7 matches nothing, so the invalid-client
        // string stays. The values are distinct, so at most one constant matches.
        for (AlarmClientType type : values()) {
            if (type.mValue == value) {
                description = type.mDescription;
            }
        }
        return AppContextHolder.getInstance().getContext().getString(description);
    }
}
