/*
 * Singleton that fetches camera snapshots and e-map pictures on the shared worker pool of
 * ImagePublisher, stores the result on the item, and then publishes it to observers. Each load is
 * a fire-and-forget task. Observers look for the item under KEY_CAMERA or KEY_EMAP to tell which
 * load finished, and they receive the bitmap, which is null when the fetch or the decode failed.
 */
package hik.business.os.HikcentralMobile.core.business.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.Camera;
import hik.business.os.HikcentralMobile.core.model.control.EmapControl;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads camera pictures and e-map images. Payload key of the camera: "image_load_camera"; of the
 * e-map: "image_load_emap".
 */
public class ImageLoadObservable extends ImagePublisher {

    public static final String KEY_CAMERA = "image_load_camera";
    public static final String KEY_EMAP = "image_load_emap";

    private static final ImageLoadObservable INSTANCE = new ImageLoadObservable();

    public static ImageLoadObservable getInstance() {
        return INSTANCE;
    }

    /** The small picture is the camera's thumbnail, the big one a full snapshot. */
    public void loadCameraImage(final Camera camera, final CAMERA_IMAGE_TYPE type) {
        run(new Runnable() {
            @Override
            public void run() {
                // Only the SMALL type asks the SDK for a thumbnail; any other type requests a full
                // snapshot. The XCError passed in is thrown away, so a failed request shows up
                // only as a null bitmap.
                boolean thumbnail = type == CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL;
                Bitmap bitmap = decode(camera.requestSnapshot(thumbnail, new XCError()));
                camera.setImage(type, bitmap);
                publish(KEY_CAMERA, camera, bitmap);
            }
        });
    }

    /** The e-map's picture file, downloaded by the SDK with the map's information. */
    public void loadEmapImage(final OSMEmapEntity emap) {
        run(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // The file is decoded only when requestEmapInfo returned true and left a path;
                // otherwise a null bitmap is published.
                if (emap.requestEmapInfo(new XCError()) && emap.getFilePath() != null) {
                    bitmap = BitmapFactory.decodeFile(emap.getFilePath());
                }
                // A plain OSMEmapEntity gets no cached image, but observers are notified either
                // way.
                if (emap instanceof EmapControl) {
                    ((EmapControl) emap).setImage(bitmap);
                }
                publish(KEY_EMAP, emap, bitmap);
            }
        });
    }
}
