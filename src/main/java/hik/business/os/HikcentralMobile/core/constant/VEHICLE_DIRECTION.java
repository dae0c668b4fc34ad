/*
 * Numbers the two vehicle driving directions and resolves each one's label from string resources
 * on request. The static getDescription goes straight from a stored number to the label text.
 */
package hik.business.os.HikcentralMobile.core.constant;

import java.util.EnumSet;

import hik.business.os.HikcentralMobile.core.AppContextHolder;
import hik.business.os.HikcentralMobile.core.R;

/**
 * 车辆行驶方向：value为编号，des为名称字符串资源。
 */
public enum VEHICLE_DIRECTION {
    TOP_TO_BOTTOM(0, R.string.os_hcm_DriveDirectionTopToBottom),
    BOTTOM_TO_TOP(1, R.string.os_hcm_DriveDirectionBottomToTop);

    private final int value;

    private final int des;

    VEHICLE_DIRECTION(int value, int des) {
        this.value = value;
        this.des = des;
    }

    public int getValue() {
        return value;
    }

    /**
     * Resolved through the application context at each call, so the text follows the current
     * locale rather than the one at class load.
     */
    public String getDes() {
        return AppContextHolder.getInstance().getContext().getString(des);
    }

    public static String getDescription(int value) {
        // Returns the label of the first constant with that value; an unknown number gives an
        // empty string, not null.
        for (VEHICLE_DIRECTION direction : EnumSet.allOf(VEHICLE_DIRECTION.class)) {
            if (direction.value == value) {
                return direction.getDes();
            }
        }
        return "";
    }
}
