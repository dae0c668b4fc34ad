/*
 * Draws a bitmap into a new ARGB_8888 bitmap of the same size with rounded corners of the given
 * pixel radius.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 图片处理。
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 圆角图片，radius 为圆角半径（像素）
     */
    public static Bitmap transformBitmap(Bitmap source, int radius) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The source fills the rounded rect as a shader, so pixels outside the corners stay
        // transparent; CLAMP only matters past the edges, which the rect never reaches.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return output;
    }
}
