/*
 * Maps integer resource type codes onto enum constants, each paired with a string resource id for
 * its display name; valueOf(int) and getValue convert between code and constant in both
 * directions.
 */
package hik.common.os.acshdintegratemodule.map.constant;

import hik.common.os.acshdintegratemodule.R;

public enum JS_RESOURCE_TYPE {
    CAMERA(0, R.string.os_hcm_Camera),
    ALARM_INPUT(1, R.string.os_hcm_AlarmInput),
    DOOR(4, R.string.os_hcm_Door),
    SITE(5, R.string.os_hcm_Sit),
    UVSS(6, R.string.os_hcm_CarCheckUnit),
    HOT_REGION(7, R.string.os_hcm_HotArea),
    LABEL(8, R.string.os_hcm_Lable);

    private int mValue;
    private int mStringId;

    private JS_RESOURCE_TYPE(int type, int id) {
        mValue = type;
        mStringId = id;
    }

    /**
     * Overloads the built-in valueOf(String); codes 2 and 3, and any code outside 0 to 8, have no
     * constant, so valueOf(2) returns null and callers must check.
     */
    public static JS_RESOURCE_TYPE valueOf(int type) {
        switch (type) {
            case 0:
                return CAMERA;
            case 1:
                return ALARM_INPUT;
            case 4:
                return DOOR;
            case 5:
                return SITE;
            case 6:
                return UVSS;
            case 7:
                return HOT_REGION;
            case 8:
                return LABEL;
        }
        return null;
    }

    public int getStringId() {
        return mStringId;
    }

    public int getValue() {
        return mValue;
    }
}
