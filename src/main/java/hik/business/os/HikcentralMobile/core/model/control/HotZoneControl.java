/*
 * Resolves a hot zone's linked e-map into the app's Emap type and wraps that e-map's loaded bitmap
 * as a drawable for the map view.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.business.os.HikcentralMobile.core.model.interfaces.IHotZone;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;

/**
 * A hot zone: a link from one e-map to another. Its image is the linked e-map's picture, null
 * until loaded (ImageLoadObservable tells with the e-map).
 */
public class HotZoneControl extends OSMMapHotZoneEntity implements IHotZone {

    @Override
    public Emap getEmap() {
        OSMEmapEntity emap = getAssociatedEmap();
        return emap instanceof Emap ? (Emap) emap : null;
    }

    @Override
    public BitmapDrawable getImage() {
        OSMEmapEntity emap = getAssociatedEmap();
        // Only the app's EmapControl holds a picture, so any other e-map subclass, or no e-map at
        // all, yields no image.
        Bitmap bitmap = emap instanceof EmapControl ? ((EmapControl) emap).getImage() : null;
        // A new drawable is built on every call, and null comes back until the bitmap exists, so
        // callers must handle a missing image.
        return bitmap == null ? null : new BitmapDrawable(null, bitmap);
    }
}
