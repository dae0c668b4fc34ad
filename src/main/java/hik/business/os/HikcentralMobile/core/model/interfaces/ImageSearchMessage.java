/*
 * A search message that carries, as a Bitmap, the picture to search by.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

/**
 * Opens a search by picture.
 */
public interface ImageSearchMessage extends SearchMessage {

    Bitmap getBitmap();
}
