/*
 * Turns the state of an access-control door or barrier into display values: status strings, state
 * icons and the selected flags of mode-choice views. Each method reads one AlarmResource and casts
 * it to Door for mode flags, or to OSACDoorEntity for permission, device type, lock and magnet
 * status. Callers must pass an object that implements the needed type, or a ClassCastException
 * follows. The only shared state is the stored Context, so the methods can be called in any order.
 * Offline comes before every other result. After it, a missing permission 2 gives an unknown
 * result, and so does device type 2 in every status method except getLockMagnetText.
 */
package hik.common.os.acshdintegratemodule.access.display.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acshdintegratemodule.R;

public class DoorStatusResolver {

    /**
     * Used to resolve every string and drawable, and kept for as long as the resolver lives.
     */
    private Context context;

    public DoorStatusResolver(Context context) {
        this.context = context;
    }

    /**
     * If the passed view is visible, the plain lock icon is returned whatever the door's mode.
     * Otherwise the enter side's remain-unlocked flag wins over keep-closed, and a door with
     * neither flag also falls back to the lock icon.
     */
    public Drawable getDoorStateDrawable(View lockTooBarImage, AlarmResource metaResource) {
        if (lockTooBarImage.getVisibility() == View.VISIBLE) {
            return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_lock);
        }
        if (((Door) metaResource).isEnterRemainUnlocked()) {
            return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_remain_unlocked);
        } else if (((Door) metaResource).isEnterKeepClosed()) {
            return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_keep_closed);
        } else {
            return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_lock);
        }
    }

    /**
     * Example: an online door with permission 2, device type 1 and lock status 0 gives the Closed
     * text, while lock status 1 or any other non-zero value gives Open.
     */
    public String getDoorStatusText(AlarmResource resource) {
        if (!resource.isOnline()) {
            return context.getResources().getString(R.string.os_hcm_Offline);
        } else {
            // The cast runs only after the online check, so an offline resource never has to be an
            // OSACDoorEntity.
            OSACDoorEntity door = (OSACDoorEntity) resource;
            if (door.getPermission(2) && door.getDeviceType() != 2) {
                boolean isClose = door.getDoorLockStatus() == 0;
                return isClose ? context.getString(R.string.os_hcm_Closed) : context.getString(R.string.os_hcm_Open);
            } else {
                return context.getResources().getString(R.string.os_hcm_Unknow);
            }
        }
    }

    /**
     * With isOpen false all three views are cleared. Otherwise at most one is selected, by
     * precedence: remain unlocked, then keep closed, then normal when no special mode is set. A
     * special mode that is neither of the first two leaves all three unselected.
     */
    public void selectDoorState(AlarmResource metaResource, View enterNormalLayout, View enterOpenLayout, View enterKeepClosedLayout, boolean isOpen) {
        if (!isOpen) {
            enterNormalLayout.setSelected(false);
            enterOpenLayout.setSelected(false);
            enterKeepClosedLayout.setSelected(false);
        } else {
            if (((Door) metaResource).isEnterRemainUnlocked()) {
                enterOpenLayout.setSelected(true);
                enterNormalLayout.setSelected(false);
                enterKeepClosedLayout.setSelected(false);
            } else if (((Door) metaResource).isEnterKeepClosed()) {
                enterKeepClosedLayout.setSelected(true);
                enterOpenLayout.setSelected(false);
                enterNormalLayout.setSelected(false);
            } else if (!((Door) metaResource).isEnterSpecialMode()) {
                enterNormalLayout.setSelected(true);
                enterKeepClosedLayout.setSelected(false);
                enterOpenLayout.setSelected(false);
            } else {
                enterNormalLayout.setSelected(false);
                enterKeepClosedLayout.setSelected(false);
                enterOpenLayout.setSelected(false);
            }
        }
    }

    public void selectBarrierState(AlarmResource metaResource, View enterNormalLayout, View enterOpenLayout, View enterKeepClosedLayout, boolean isEnterOpen, View exitNormalLayout, View exitOpenLayout, View exitKeepClosedLayout, boolean isExitOpen) {
        // Every branch of the final chain sets all six views, so at most one enter or exit view
        // ends up selected, and the chain alone decides the outcome.
        Door door = (Door) metaResource;
        if (!isEnterOpen) {
            enterNormalLayout.setSelected(false);
            enterOpenLayout.setSelected(false);
            enterKeepClosedLayout.setSelected(false);
        } else if (!isExitOpen) {
            exitNormalLayout.setSelected(false);
            exitOpenLayout.setSelected(false);
            exitKeepClosedLayout.setSelected(false);
        }
        // Enter-side checks run first, in this order: normal (not special), then remain unlocked,
        // then keep closed. Example: with isEnterOpen true and no enter special mode, enter normal
        // is selected even if isExitOpen is also true.
        if (!door.isEnterSpecialMode() && isEnterOpen) {
            enterNormalLayout.setSelected(true);
            enterOpenLayout.setSelected(false);
            enterKeepClosedLayout.setSelected(false);
            exitNormalLayout.setSelected(false);
            exitOpenLayout.setSelected(false);
            exitKeepClosedLayout.setSelected(false);
        } else if (door.isEnterRemainUnlocked() && isEnterOpen) {
            enterOpenLayout.setSelected(true);
            enterNormalLayout.setSelected(false);
            enterKeepClosedLayout.setSelected(false);
            exitNormalLayout.setSelected(false);
            exitOpenLayout.setSelected(false);
            exitKeepClosedLayout.setSelected(false);
        } else if (door.isEnterKeepClosed() && isEnterOpen) {
            enterKeepClosedLayout.setSelected(true);
            enterOpenLayout.setSelected(false);
            enterNormalLayout.setSelected(false);
            exitNormalLayout.setSelected(false);
            exitOpenLayout.setSelected(false);
            exitKeepClosedLayout.setSelected(false);
        } else if (!door.isExitSpecialMode() && isExitOpen) {
            enterNormalLayout.setSelected(false);
            enterKeepClosedLayout.setSelected(false);
            enterOpenLayout.setSelected(false);
            exitNormalLayout.setSelected(true);
            exitOpenLayout.setSelected(false);
            exitKeepClosedLayout.setSelected(false);
        } else if (door.isExitRemainUnlocked() && isExitOpen) {
            enterNormalLayout.setSelected(false);
            enterKeepClosedLayout.setSelected(false);
            enterOpenLayout.setSelected(false);
            exitNormalLayout.setSelected(false);
            exitOpenLayout.setSelected(true);
            exitKeepClosedLayout.setSelected(false);
        } else if (door.isExitKeepClosed() && isExitOpen) {
            enterNormalLayout.setSelected(false);
            enterKeepClosedLayout.setSelected(false);
            enterOpenLayout.setSelected(false);
            exitNormalLayout.setSelected(false);
            exitOpenLayout.setSelected(false);
            exitKeepClosedLayout.setSelected(true);
        } else {
            enterNormalLayout.setSelected(false);
            enterKeepClosedLayout.setSelected(false);
            enterOpenLayout.setSelected(false);
            exitNormalLayout.setSelected(false);
            exitOpenLayout.setSelected(false);
            exitKeepClosedLayout.setSelected(false);
        }
    }

    /**
     * Exit-side counterpart of getDoorStateDrawable, with the same rule that a visible passed view
     * forces the lock icon.
     */
    public Drawable getBarrierStateDrawable(View lockTooBarImage, AlarmResource metaResource) {
        if (lockTooBarImage.getVisibility() == View.VISIBLE) {
            return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_lock);
        }
        if (((Door) metaResource).isExitRemainUnlocked()) {
            return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_remain_unlocked);
        } else if (((Door) metaResource).isExitKeepClosed()) {
            return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_keep_closed);
        } else {
            return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_lock);
        }
    }

    /**
     * With the resource online, permission 2 and device type not 2, lock status 0 maps to the
     * barrier-lock icon and any other value to barrier-open. The offline and unknown cases reuse
     * the door icons.
     */
    public Drawable getBarrierStatusDrawable(AlarmResource metaResource) {
        if (!metaResource.isOnline()) {
            return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_offine);
        } else {
            OSACDoorEntity door = (OSACDoorEntity) metaResource;
            if (door.getPermission(2) && door.getDeviceType() != 2) {
                boolean isClose = door.getDoorLockStatus() == 0;
                return isClose ? context.getResources().getDrawable(R.mipmap.os_hchd_access_barrier_lock) : context.getResources().getDrawable(R.mipmap.os_hchd_access_barrier_open);
            } else {
                return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_unknown);
            }
        }
    }

    /**
     * Unlike the other status methods, this one does not check device type. Only being online and
     * having permission 2 decide whether real values are shown.
     */
    public String getLockMagnetText(AlarmResource resource) {
        if (!resource.isOnline()) {
            return context.getResources().getString(R.string.os_hcm_Offline);
        } else {
            OSACDoorEntity door = (OSACDoorEntity) resource;
            if (door.getPermission(2)) {
                int lockStatus = door.getDoorLockStatus();
                int magnetStatus = door.getDoorMagNetStatus();
                String lock = lockStatus == 0 ? this.context.getString(R.string.os_hcm_Locked) : this.context.getString(R.string.os_hcm_Unlocked);
                String magnet = magnetStatus == 0 ? this.context.getString(R.string.os_hcm_Closed) : this.context.getString(R.string.os_hcm_Open);
                // Magnet comes first and lock second, joined by a comma with no space. Example:
                // lock 0 and magnet 1 give the Open text, a comma, then the Locked text.
                return magnet + "," + lock;
            } else {
                return context.getResources().getString(R.string.os_hcm_Unknow);
            }
        }
    }

    /**
     * Only exact 0 and 1 pairs are matched before the fallback. Example: lock 1 with magnet 0
     * gives the closed-unlocked icon, while lock 2 with magnet 0 matches none of the pairs and
     * gets the open-unlocked icon.
     */
    public Drawable getDoorLockMagnetDrawable(AlarmResource metaResource) {
        if (!metaResource.isOnline()) {
            return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_offine);
        } else {
            OSACDoorEntity door = (OSACDoorEntity) metaResource;
            if (door.getPermission(2) && door.getDeviceType() != 2) {
                int lock = door.getDoorLockStatus();
                int magnet = door.getDoorMagNetStatus();
                if (lock == 0 && magnet == 0) {
                    return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_close_lock);
                } else if (lock == 1 && magnet == 0) {
                    return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_close_unlock);
                } else if (lock == 0 && magnet == 1) {
                    return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_open_lock);
                } else {
                    return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_open_unlock);
                }
            } else {
                return context.getResources().getDrawable(R.mipmap.os_hchd_access_door_unknown);
            }
        }
    }

}
