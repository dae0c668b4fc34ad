/*
 * Presenter of the face photo capture screen. The camera is opened in onResume and released in
 * onPause and onDestroy, while the surface callbacks report when the preview surface exists. The
 * preview starts only once both are ready, whichever happens last. Done takes a picture, crops it
 * to 5:7 and puts it in PhotoBitmapCache, which notifies its observers, then closes the screen;
 * cancel just closes it.
 */
package hik.business.os.HikcentralHD.person.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.PhotoBitmapCache;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;

/**
 * 拍人脸照片：预览摄像头，拍照后按5:7裁出中间部分作为人员照片，关闭页面
 */
public class CameraPresenter extends BasePresenter implements SurfaceHolder.Callback, View.OnClickListener {

    /** Width to height of a face photo. */
    private static final float PHOTO_RATIO = 5f / 7f;

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final View cancelView;
    private final View doneView;
    private Camera camera;
    /**
     * Set by the surface callbacks; startPreview checks it because the camera cannot show a
     * preview before the surface exists.
     */
    private boolean surfaceReady;

    public CameraPresenter(Activity activity) {
        super(activity);
        this.activity = activity;
        surfaceView = activity.findViewById(R.id.camera_view);
        cancelView = activity.findViewById(R.id.take_photo_cancel);
        doneView = activity.findViewById(R.id.take_photo_done);
        surfaceView.getHolder().addCallback(this);
        cancelView.setOnClickListener(this);
        doneView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (camera == null) {
            try {
                // Opening throws RuntimeException when the camera cannot be opened. camera then
                // stays null, and Done does nothing.
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
        }
        // Called both here and from surfaceCreated, because either event may arrive last.
        startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause frees the camera, and onResume opens it again.
        releaseCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            // A failed preview releases the camera at once, so Done does nothing until the next
            // onResume opens it again.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            activity.finish();
        } else if (v == doneView && camera != null) {
            // Disabled so a second tap cannot call takePicture while a capture is running; it is
            // re-enabled only if the image fails to decode.
            doneView.setEnabled(false);
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera c) {
                    Bitmap source = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (source != null) {
                        PhotoBitmapCache.getInstance().setBitmap(cropToPhotoRatio(source));
                        activity.finish();
                    } else {
                        doneView.setEnabled(true);
                    }
                }
            });
        }
    }

    private static Bitmap cropToPhotoRatio(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Keeps the side that is too short in full and trims the other side equally from both
        // ends. A 1920x1080 picture is wider than 1080 * 5/7 = 771.4, so a 771x1080 strip is cut
        // from x = 574. A 1080x1920 picture gives height 1080 / (5/7) = 1512, cut from y = 204.
        if (width > height * PHOTO_RATIO) {
            int w = Math.round(height * PHOTO_RATIO);
            return Bitmap.createBitmap(source, (width - w) / 2, 0, w, height);
        }
        int h = Math.round(width / PHOTO_RATIO);
        return Bitmap.createBitmap(source, 0, (height - h) / 2, width, h);
    }
}
