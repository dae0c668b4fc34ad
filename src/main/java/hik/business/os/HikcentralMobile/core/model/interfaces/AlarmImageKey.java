/*
 * Gives one alarm picture as a Bitmap for a requested CAMERA_IMAGE_TYPE, through two getters of
 * the same shape.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;

/**
 * One picture of an alarm. Used as a map key, compared by identity.
 */
public interface AlarmImageKey {

    Bitmap getImage(CAMERA_IMAGE_TYPE type);

    Bitmap getBitmap(CAMERA_IMAGE_TYPE type);
}
