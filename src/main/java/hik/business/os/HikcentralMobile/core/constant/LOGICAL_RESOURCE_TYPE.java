/*
 * Pairs logical resource types with their numeric codes and label resources, with ALL as -1.
 * getEnum maps a code back to its constant and falls back to ALL.
 */
package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * 逻辑资源类型（编号与平台的逻辑资源类型一致）；ALL 表示全部。
 */
public enum LOGICAL_RESOURCE_TYPE {
    ALL(-1, R.string.os_hcm_All),
    CAMERA(0, R.string.os_hcm_Camera),
    DOOR(2, R.string.os_hcm_Door),
    UVSS(3, R.string.os_hcm_UVSS),
    RADAR(4, R.string.os_hcm_Radar),
    ELEVATOR(5, R.string.os_hcm_Elevator),
    THIRD_PARTY(6, R.string.os_hcm_ThirdParty);

    private final int mValue;

    private final int mResId;

    LOGICAL_RESOURCE_TYPE(int value, int resId) {
        mValue = value;
        mResId = resId;
    }

    public int getValue() {
        return mValue;
    }

    public int getResId() {
        return mResId;
    }

    public static LOGICAL_RESOURCE_TYPE getEnum(int value) {
        // Linear scan. No constant uses 1, so getEnum(1) returns ALL, as do -1 and any other
        // unknown code; a result of ALL therefore cannot tell "all" from "unknown".
        for (LOGICAL_RESOURCE_TYPE type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return ALL;
    }
}
