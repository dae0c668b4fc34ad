package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Stands in for the tablet's cameras (android.hardware.Camera): a back and a front camera whose
 * shot is a plain picture (a light oval on grey, as a face in front of a wall) handed to the JPEG
 * callback, where the framework's shadow hands over no bytes.
 */
@Implements(Camera.class)
public class ShadowTabletCamera extends ShadowCamera {

    @Implementation
    protected static int getNumberOfCameras() {
        // The count is fixed at two, whatever the machine has.
        return 2;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
        cameraInfo.facing = cameraId == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Orientation is always 0, and every id other than 0 is reported as a front camera.
        cameraInfo.orientation = 0;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // The callbacks run at once inside takePicture and the raw callback is never called,
        // whereas Camera answers later through its callbacks.
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.GRAY);
            Paint paint = new Paint();
            paint.setColor(Color.rgb(240, 200, 170));
            new Canvas(shot).drawOval(240, 100, 400, 380, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }
}
