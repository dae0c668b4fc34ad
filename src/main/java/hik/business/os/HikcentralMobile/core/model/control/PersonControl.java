/*
 * Wraps an SDK person for the app, filtering its custom fields down to the app's CustomInfo type
 * and caching its photo. Photo loading goes through PersonImageLoader, and loadImage starts at
 * most one load at a time. setBitmap stores the result and ends the pending state; if it stores
 * null, a later loadImage may start again.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.loader.PersonImageLoader;
import hik.business.os.HikcentralMobile.core.model.interfaces.CustomInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A person of the server, with its photo once loaded.
 */
public class PersonControl extends OSBPersonEntity implements Person {

    private Bitmap mBitmap;
    /**
     * True from the moment a load is started until setBitmap runs. It keeps repeated loadImage
     * calls from sending duplicate requests to the loader.
     */
    private boolean mLoading;

    @Override
    public List<CustomInfo> getCustomInfos() {
        List<CustomInfo> infos = new ArrayList<>();
        List<OSBCustomFieldEntity> fields = getCustomFields();
        if (fields != null) {
            for (OSBCustomFieldEntity field : fields) {
                if (field instanceof CustomInfo) {
                    infos.add((CustomInfo) field);
                }
            }
        }
        return infos;
    }

    @Override
    public synchronized void loadImage() {
        if (mBitmap != null) {
            // A cached photo is reported straight back through the loader instead of being fetched
            // again.
            PersonImageLoader.getInstance().loaded(this, mBitmap);
        } else if (!mLoading) {
            mLoading = true;
            PersonImageLoader.getInstance().load(this);
        }
    }

    @Override
    public Bitmap loadBitmap() {
        // When nothing is cached, this only starts a load through loadImage, so the value returned
        // may still be null if that load has not finished.
        if (mBitmap == null) {
            loadImage();
        }
        return mBitmap;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mLoading = false;
    }
}
