/*
 * Single shared holder of the current face photo. The bitmap field is guarded by the instance
 * lock, and observers are notified after that lock is released. clear empties the photo without
 * notifying anyone.
 */
package hik.business.os.HikcentralHD.person;

import android.graphics.Bitmap;

import java.util.Observable;

/**
 * 人员表单中当前选中的人脸照片，在表单、预览和拍照页面之间共享；照片变化时通知观察者（表单）
 */
public class PhotoBitmapCache extends Observable {
    private static final PhotoBitmapCache INSTANCE = new PhotoBitmapCache();

    private Bitmap bitmap;

    private PhotoBitmapCache() {
    }

    public static PhotoBitmapCache getInstance() {
        return INSTANCE;
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        synchronized (this) {
            this.bitmap = bitmap;
        }
        // java.util.Observable notifies observers only after setChanged, so without this call
        // observers would never see the new photo.
        setChanged();
        notifyObservers(bitmap);
    }

    public synchronized void clear() {
        bitmap = null;
    }
}
