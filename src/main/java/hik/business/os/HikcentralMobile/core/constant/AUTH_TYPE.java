/*
 * Pairs card-swipe authentication methods with their numeric codes and display string resources,
 * with ALL as -1 for the unfiltered choice.
 */
package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * 刷卡记录的认证方式；ALL 表示全部，查询时展开为其余各值。
 */
public enum AUTH_TYPE {
    ALL(-1, R.string.os_hcm_All),
    CARD(1, R.string.os_hcm_IdCard),
    FINGERPRINT(2, R.string.os_hcm_AccessGrantedByFingerprint),
    FACE(3, R.string.os_hcm_FacePicture);

    private final int mValue;

    private final int mResId;

    AUTH_TYPE(int value, int resId) {
        mValue = value;
        mResId = resId;
    }

    public int getValue() {
        return mValue;
    }

    public int getResId() {
        return mResId;
    }

    /**
     * 由认证方式编号得到枚举，未知编号按 ALL
     */
    public static AUTH_TYPE getAuthType(int value) {
        // Linear scan of the constants: 2 gives FINGERPRINT, and -1 or any unknown code such as 7
        // gives ALL.
        for (AUTH_TYPE type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return ALL;
    }
}
