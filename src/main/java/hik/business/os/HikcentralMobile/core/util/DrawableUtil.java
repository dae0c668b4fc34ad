/*
 * Helpers that tint a drawable, and that scale, rotate or save a bitmap; the scale and rotate
 * helpers apply a Matrix through Bitmap.createBitmap and leave the source's pixels untouched.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable着色与Bitmap的缩放、旋转、保存。
 */
public class DrawableUtil {

    private DrawableUtil() {
    }

    public static Drawable tint(Drawable drawable, int color) {
        // mutate comes first so the tint does not spread to other drawables that share the same
        // constant state.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Bitmap scaleBitmap(Bitmap source, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // Filtering is on for smoother results; for example, a 200x100 source with 0.5 and 0.5
        // gives a 100x50 bitmap.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result is sized to the rotated bounds, so 90 degrees on a 200x100 source gives a
        // 100x200 bitmap.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder is still missing, opening the
            // stream fails and the method returns false.
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for lossless PNG; an IOException while opening or writing
            // makes the method return false.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
