/*
 * Holds an e-map picture loaded lazily. The first getImage call starts ImageLoadObservable's load
 * and returns null, and setImage stores the result and allows a new load.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.image.ImageLoadObservable;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;

/**
 * An e-map. Its picture is loaded on first request; ImageLoadObservable tells when it is there.
 */
public class EmapControl extends OSMEmapEntity implements Emap {

    private Bitmap mBitmap;
    private boolean mLoading;

    public synchronized Bitmap getImage() {
        // While a load is pending, further calls return null without queuing another. A null
        // passed to setImage lets the next call try again.
        if (mBitmap == null && !mLoading) {
            mLoading = true;
            ImageLoadObservable.getInstance().loadEmapImage(this);
        }
        return mBitmap;
    }

    public synchronized void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
        mLoading = false;
    }
}
