/*
 * Shows an e-map picture or a camera snapshot in an ImageView, falling back to a placeholder
 * resource. The e-map file is decoded synchronously on the calling thread. The snapshot is
 * whatever big image the camera already holds. Both paths end in show, which always sets some
 * image on the view.
 */
package hik.business.os.HikcentralMobile.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.Camera;
import hik.business.os.HikcentralMobile.core.model.control.EmapControl;

/**
 * 把电子地图图片、监控点抓图显示到ImageView上；没有图片时显示占位图。
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static void loadEmapImage(Context context, EmapControl emap, ImageView imageView, int placeholderResId) {
        Bitmap bitmap = null;
        if (emap != null && emap.getFilePath() != null) {
            // decodeFile returns null when the file is missing or cannot be decoded, which leads
            // to the placeholder. The image is decoded at full size, without downsampling.
            bitmap = BitmapFactory.decodeFile(emap.getFilePath());
        }
        show(imageView, bitmap, placeholderResId);
    }

    public static void loadImage(Context context, EmapControl emap, ImageView imageView, int placeholderResId) {
        // Same as loadEmapImage.
        loadEmapImage(context, emap, imageView, placeholderResId);
    }

    public static void loadSnapshot(Context context, Camera camera, ImageView imageView, int placeholderResId) {
        // A null camera, or a camera with no big image yet, shows the placeholder.
        Bitmap bitmap = camera == null ? null : camera.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
        show(imageView, bitmap, placeholderResId);
    }

    /**
     * Always sets an image, so a reused view never keeps the previous item's picture.
     */
    private static void show(ImageView imageView, Bitmap bitmap, int placeholderResId) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(placeholderResId);
        }
    }
}
