/*
 * Maps a zone type number to a localized name by position: the number is used as an index into the
 * constants, so each constant's ordinal is its value.
 */
package hik.business.os.alarmlog.common.business.model.enums;

import hik.business.os.HikcentralMobile.core.AppContextHolder;
import hik.business.os.alarmlog.hd.R;

/**
 * Zone (defend) types of an alarm input of a security control panel, in the order of their
 * values (0, 1, 2 ...).
 */
public enum ZONE_TYPE {
    /**
     * The order is the mapping: inserting, removing or reordering a constant changes the name
     * every later number gets.
     */
    INSTANT(R.string.os_hcm_InstantAlarmZone),
    DELAYED(R.string.os_hcm_DelayedZone),
    INTERNAL(R.string.os_hcm_InternalZone),
    PERIMETER(R.string.os_hcm_PerimeterZone),
    SILENT(R.string.os_hcm_SilentAlarmZone),
    FIRE(R.string.os_hcm_FireAlarmZone),
    SHOCK(R.string.os_hcm_ShockAlarmZone),
    AUXILIARY(R.string.os_hcm_AuxiliaryZone),
    ANNUNCIATION(R.string.os_hcm_AnnunciationZone),
    OVER_TIME(R.string.os_hcm_OverTimeZone),
    LOCK_DOOR(R.string.os_hcm_LockDoorZone),
    UNLOCK_DOOR(R.string.os_hcm_UnlockDoorZone),
    DISARMING(R.string.os_hcm_DiszrmingZone);

    private final int mDescription;

    ZONE_TYPE(int description) {
        mDescription = description;
    }

    /** The zone type's name; "" for a value out of range. */
    public static String getDescription(int zoneType) {
        // Example: 1 gives DELAYED's string and 12 gives the last constant, while -1 or 13 return
        // an empty string instead of throwing ArrayIndexOutOfBoundsException.
        if (zoneType < 0 || zoneType >= values().length) {
            return "";
        }
        return AppContextHolder.getInstance().getContext().getString(values()[zoneType].mDescription);
    }
}
