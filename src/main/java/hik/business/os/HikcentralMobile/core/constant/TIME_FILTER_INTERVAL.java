/*
 * Lists the time ranges a query can be filtered by, each with the string resource for its label.
 * The constants carry only the label and no start or end time. CUSTOM stands for a range the user
 * picks.
 */
package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * 查询的时间范围。
 */
public enum TIME_FILTER_INTERVAL {
    TODAY(R.string.os_hcm_Today),
    YESTERDAY(R.string.os_hcm_Yesterday),
    CURRENT_WEEK(R.string.os_hcm_ThisWeek),
    LAST_SIX_HOURS(R.string.os_hcm_Latest6Hours),
    LAST_SEVEN_DAYS(R.string.os_hcm_Last7Days),
    LAST_THIRTY_DAYS(R.string.os_hcm_LastThirtyDays),
    CUSTOM(R.string.os_hcm_CustomTimeInterval);

    private final int mResId;

    TIME_FILTER_INTERVAL(int resId) {
        mResId = resId;
    }

    public int getResId() {
        return mResId;
    }
}
