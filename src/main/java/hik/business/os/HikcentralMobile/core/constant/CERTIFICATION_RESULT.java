/*
 * Pairs each card-swipe certification result code with its label resource. ALL uses -1, so it
 * cannot collide with success (0) or failure (1). There is no lookup from code back to constant.
 */
package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * 刷卡认证结果；ALL 表示全部。
 */
public enum CERTIFICATION_RESULT {
    ALL(-1, R.string.os_hcm_All),
    SUCCESS(0, R.string.os_hcm_CertificationSuccess),
    FAIL(1, R.string.os_hcm_CertificationFail);

    private final int mValue;

    private final int mResId;

    CERTIFICATION_RESULT(int value, int resId) {
        mValue = value;
        mResId = resId;
    }

    public int getValue() {
        return mValue;
    }

    public int getResId() {
        return mResId;
    }
}
