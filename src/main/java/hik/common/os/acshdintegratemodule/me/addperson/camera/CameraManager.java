/*
 * Single camera holder over the android.hardware.Camera API: startBackPreview or startFrontPreview
 * releases any open camera and opens the chosen one, and releaseCamera closes it. The flash, zoom
 * and capture calls all act on that one open camera and quietly do nothing, or return null or 0,
 * while none is open. The display rotation is kept in a field, so a value set before a preview
 * starts is still applied when it does.
 */
package hik.common.os.acshdintegratemodule.me.addperson.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back or front camera, shows its preview on a surface and gives access to zoom, flash
 * and capture. init must be called before getInstance.
 */
public final class CameraManager {

    private static CameraManager instance;

    private final Context context;
    private Camera camera;
    private int rotation;

    private CameraManager(Context context) {
        // Keeps the application context rather than the one passed in, so the singleton does not
        // keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        // Not synchronized; later calls leave the first instance and its context in place.
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    public static CameraManager getInstance() {
        return instance;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
        // With no open camera the value is only stored, and startPreview applies it later.
        if (camera != null) {
            camera.setDisplayOrientation(rotation);
        }
    }

    public boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    public boolean hasFlash() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void startBackPreview(SurfaceHolder holder) throws IOException {
        startPreview(Camera.CameraInfo.CAMERA_FACING_BACK, holder);
    }

    public void startFrontPreview(SurfaceHolder holder) throws IOException {
        startPreview(Camera.CameraInfo.CAMERA_FACING_FRONT, holder);
    }

    private void startPreview(int facing, SurfaceHolder holder) throws IOException {
        // Closes any camera held from before, since a camera this object still holds cannot be
        // opened again.
        releaseCamera();
        // Stays 0 when no camera has the wanted facing, e.g. asking for the front camera on a
        // device with only a back one opens camera 0.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        camera = Camera.open(id);
        if (camera == null) {
            throw new IOException("camera " + id + " cannot be opened");
        }
        camera.setDisplayOrientation(rotation);
        // Orientation and display are set before startPreview, so the first frames already go to
        // the surface with the right rotation.
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public void releaseCamera() {
        if (camera != null) {
            // Preview is stopped before release, and the field is nulled so the other methods
            // treat the camera as closed.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public String getFlashMode() {
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    public void setFlashMode(String flashMode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashMode);
        camera.setParameters(parameters);
    }

    public int getMaxZoom() {
        return camera == null ? 0 : camera.getParameters().getMaxZoom();
    }

    public void setZoom(int zoom) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Without zoom support the requested value is dropped.
        if (!parameters.isZoomSupported()) {
            return;
        }
        // Clamps into 0..max, e.g. with a max of 30, a request of 35 becomes 30 and -2 becomes 0.
        parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
        camera.setParameters(parameters);
    }

    public void zoomIn(int step) {
        if (camera != null) {
            // Relies on setZoom's clamping, so a step past either limit stops at that limit.
            setZoom(camera.getParameters().getZoom() + step);
        }
    }

    public void zoomOut(int step) {
        if (camera != null) {
            setZoom(camera.getParameters().getZoom() - step);
        }
    }

    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (camera != null) {
            camera.takePicture(shutter, raw, jpeg);
        }
    }
}
