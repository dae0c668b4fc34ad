/*
 * An e-map hot zone with its name, remark and location, the e-map it leads to, and its icon as a
 * BitmapDrawable.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.drawable.BitmapDrawable;

/**
 * A hot zone of an e-map: it links to another e-map.
 */
public interface IHotZone {

    String getName();

    String getRemark();

    String getLocation();

    Emap getEmap();

    BitmapDrawable getImage();
}
