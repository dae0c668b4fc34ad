/*
 * Singleton that fetches an alarm picture's bytes on the shared image pool, decodes them, caches
 * the bitmap on the picture, and publishes it under KEY_ALARM_PICTURE.
 */
package hik.business.os.HikcentralMobile.core.business.loader;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.image.ImagePublisher;
import hik.business.os.HikcentralMobile.core.model.control.AlarmPictureEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads alarm pictures. Payload key of the picture: "image_load_alarm_picture".
 */
public class AlarmImageLoader extends ImagePublisher {

    public static final String KEY_ALARM_PICTURE = "image_load_alarm_picture";

    private static final AlarmImageLoader INSTANCE = new AlarmImageLoader();

    public static AlarmImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final AlarmPictureEntity picture) {
        run(new Runnable() {
            @Override
            public void run() {
                // The request's error is discarded, so a failed or empty fetch is cached and
                // published as a null bitmap.
                Bitmap bitmap = decode(picture.requestPictureData(new XCError()));
                picture.setBitmap(bitmap);
                publish(KEY_ALARM_PICTURE, picture, bitmap);
            }
        });
    }
}
