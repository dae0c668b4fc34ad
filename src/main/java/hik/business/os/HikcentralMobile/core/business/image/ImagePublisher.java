/*
 * Shared base of the image loaders. run queues a task on one static pool of three daemon threads
 * that every subclass shares. publish wraps the item and its bitmap in a new map and notifies the
 * Observable observers. setChanged must come before notifyObservers, or Observable drops the
 * notification.
 */
package hik.business.os.HikcentralMobile.core.business.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Base of the image loaders: pictures are fetched from the SDK on a worker thread and published
 * to the observers as a map holding the bitmap under "image_load_bitmap" and the item it belongs
 * to under the loader's own key. Observers are told on the worker thread.
 */
public abstract class ImagePublisher extends Observable {

    public static final String KEY_BITMAP = "image_load_bitmap";

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "image-loader");
            // Daemon threads do not keep the process alive while loads are still pending.
            thread.setDaemon(true);
            return thread;
        }
    });

    protected void run(Runnable task) {
        EXECUTOR.execute(task);
    }

    protected void publish(String key, Object item, Bitmap bitmap) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, item);
        map.put(KEY_BITMAP, bitmap);
        setChanged();
        notifyObservers(map);
    }

    public static Bitmap decode(byte[] data) {
        // Null or empty data returns null without calling the decoder; decodeByteArray itself also
        // returns null for bytes it cannot decode.
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
