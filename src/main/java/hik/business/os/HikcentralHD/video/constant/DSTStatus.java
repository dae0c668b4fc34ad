/*
 * Six daylight saving stage constants, from DST_NO to DST_STANDARD_AFTER.
 */
package hik.business.os.HikcentralHD.video.constant;

/**
 * 夏令时所在时区阶段
 */
public enum DSTStatus {
    DST_NO,
    DST_DAYLIGHT_BEFORE,
    DST_DAYLIGHT_AFTER,
    DST_STANDARD_BEFORE,
    DST_STANDARDING,
    DST_STANDARD_AFTER,
}
