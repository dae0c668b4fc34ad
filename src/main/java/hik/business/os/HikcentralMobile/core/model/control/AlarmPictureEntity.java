/*
 * Holds one linked alarm picture and loads it lazily. The first getImage call hands this entity to
 * AlarmImageLoader and returns null. setBitmap later stores the result and allows a new load.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.loader.AlarmImageLoader;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;

/**
 * A linked picture of an alarm. The first request starts the load; AlarmImageLoader tells when
 * the bitmap is there.
 */
public class AlarmPictureEntity extends IOSAlarmPictureEntity implements AlarmImageKey {

    private Bitmap mBitmap;
    /**
     * Set while a load is pending so that no second load is queued. Both fields are guarded by
     * this object's lock.
     */
    private boolean mLoading;

    @Override
    public synchronized Bitmap getImage(CAMERA_IMAGE_TYPE type) {
        // The type is ignored, so one bitmap serves every type. If setBitmap was given null, the
        // next call starts a new load.
        if (mBitmap == null && !mLoading) {
            mLoading = true;
            AlarmImageLoader.getInstance().load(this);
        }
        return mBitmap;
    }

    @Override
    public Bitmap getBitmap(CAMERA_IMAGE_TYPE type) {
        return getImage(type);
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mLoading = false;
    }
}
