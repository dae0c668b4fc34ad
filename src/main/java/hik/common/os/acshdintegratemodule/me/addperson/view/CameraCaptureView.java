/*
 * Runs a camera capture screen. It starts a back or front preview on a gesture-enabled surface
 * once that surface exists, and wires the flash, camera-switch, zoom and shutter controls to the
 * CameraManager singleton. It then hands the captured picture bytes, with which camera took them,
 * to the PhotoReceiver. The shared fields surfaceReady, useBackCamera and captureHandler link the
 * surface callback, enable()/disable() and the click handlers. setPhotoListener must be called
 * before a preview can fail or a button is used, because those paths call the receiver directly.
 */
package hik.common.os.acshdintegratemodule.me.addperson.view;

import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.me.addperson.contract.FacePhotoView;
import hik.common.os.acshdintegratemodule.me.addperson.contract.PhotoReceiver;
import hik.common.os.acshdintegratemodule.me.addperson.camera.CameraManager;
import hik.common.os.acshdintegratemodule.me.addperson.camera.CaptureActivityHandler;
import hik.common.os.hikcentral.widget.HintToast;

import java.io.IOException;

public class CameraCaptureView extends BaseView implements View.OnClickListener, FacePhotoView, GestureSurfaceView.GestureZoomListener {
    /**
     * Set when the surface is created and cleared when it is destroyed; enable() reads it to
     * choose between starting the preview now and waiting for surfaceCreated.
     */
    private boolean surfaceReady;
    private CaptureActivityHandler captureHandler;

    private ImageView flashlightView;
    private View changecamera;
    View catch_photo;
    private View flashlightIcon;
    /**
     * Drives which flashlight image updateFlashlightIcon shows.
     */
    private boolean torchOn = false;
    private View takePhotoCancel;
    private View takePhotoDone;
    private PureVerticalSeekBar focusSeekBar;
    GestureSurfaceView surfaceView;

    /**
     * Chooses the camera startPreview opens; the switch button flips it, a failed start flips it
     * back, and it is reported with each photo.
     */
    boolean useBackCamera = true;
    private View focus_add;
    private View foucs_minus;
    PhotoReceiver callback;


    public CameraCaptureView(View view) {
        super(view);
    }

    public static CameraCaptureView create(View view) {
        CameraCaptureView cameraCaptureView = new CameraCaptureView(view);
        cameraCaptureView.onCreateView();
        return cameraCaptureView;
    }


    @Override
    public void enable() {
        // With an existing surface the preview starts at once; otherwise the registered callback
        // starts it from surfaceCreated.
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceReady) {
            startPreview(surfaceHolder);
        } else {
            surfaceHolder.addCallback(surfaceCallback);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//Only take effect if the SDK prior to Build.VERSION_CODES.HONEYCOMB
        }
    }

    @Override
    public void setRotation(int rotation) {
        CameraManager.getInstance().setRotation(rotation);
    }

    @Override
    public void setPhotoListener(PhotoReceiver getPhotoListener) {
        callback = getPhotoListener;
    }

    @Override
    public void onZoom(boolean zoomIn) {
        // Each pinch gesture steps zoom by 1, while the plus and minus buttons in onClick step by
        // 5.
        if (!zoomIn) {
            CameraManager.getInstance().zoomOut(1);
        } else {
            CameraManager.getInstance().zoomIn(1);
        }
    }

    @Override
    public void disable() {
        // Dropping the handler lets the next successful startPreview create a new one; the camera
        // is released whether or not a handler existed.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.getInstance().releaseCamera();
    }

    @Override
    public void release() {

    }

    @Override
    public void refresh() {
        catch_photo.setEnabled(true);
    }

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The guard keeps a repeated surfaceCreated from opening a second preview.
            if (!surfaceReady) {
                surfaceReady = true;
                startPreview(surfaceHolder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Cleared so a later enable() waits for a new surface instead of previewing on a
            // destroyed one.
            surfaceReady = false;
        }

    };

    private void startPreview(SurfaceHolder surfaceHolder) {
        try {
            // Both failure branches undo the flag, so a failed switch leaves useBackCamera as it
            // was before the switch. They then show the permission hint and ask the receiver to
            // close. The handler is created only after a successful start.
            if (useBackCamera) {
                CameraManager.getInstance().startBackPreview(surfaceHolder);
            } else {
                CameraManager.getInstance().startFrontPreview(surfaceHolder);
            }
        } catch (IOException ioe) {
            useBackCamera = !useBackCamera;
            HintToast.show(getContext(), R.string.os_hcm_AndroidCameraPermissionHint, Toast.LENGTH_SHORT);
            callback.close();
            return;
        } catch (RuntimeException e) {
            useBackCamera = !useBackCamera;
            HintToast.show(getContext(), R.string.os_hcm_AndroidCameraPermissionHint, Toast.LENGTH_SHORT);
            callback.close();
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler();
        }
    }

    final void setFlashlightVisible(boolean flashlightVisible) {
        // Showing happens only when the camera reports a flash, but hiding always applies.
        if (flashlightVisible) {
            if (!CameraManager.getInstance().hasFlash()) {
                return;
            }
            flashlightView.setVisibility(View.VISIBLE);
        } else {
            flashlightView.setVisibility(View.GONE);
        }
    }

    /**
     * The click timestamp is static, so a tap on any throttled button blocks taps on every other
     * throttled button for one second.
     */
    static abstract class ThrottledClickListener implements View.OnClickListener {
        public abstract void onValidClick(View v);

        @Override
        public void onClick(View v) {
            if (isRapidClick()) {
                return;
            }
            onValidClick(v);
        }
    }

    private static long lastClickTime;

    /**
     * @return true if the previous accepted click was less than a second ago
     */
    public static boolean isRapidClick() {
        // Locking on the class makes the check and update of the shared timestamp one step. For
        // example, a click accepted at 5000 ms means a click at 5800 is rejected with the time
        // unchanged, and a click at 6000 is accepted and stored.
        synchronized (CameraCaptureView.class) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < 1000) {
                return true;
            }
            lastClickTime = currentTime;
            return false;
        }
    }

    final void toggleFlashlight() {
        String flashMode = CameraManager.getInstance().getFlashMode();
        String viewString;
        // Off or auto turns the torch on; any other mode, including torch or null, turns the flash
        // off.
        if (TextUtils.equals(flashMode, Camera.Parameters.FLASH_MODE_OFF)
                || TextUtils.equals(flashMode, Camera.Parameters.FLASH_MODE_AUTO)) {
            viewString = Camera.Parameters.FLASH_MODE_TORCH;
            torchOn = true;
            flashlightIcon.setVisibility(View.VISIBLE);
        } else {
            viewString = Camera.Parameters.FLASH_MODE_OFF;
            torchOn = false;
            flashlightIcon.setVisibility(View.GONE);
        }
        CameraManager.getInstance().setFlashMode(viewString);
        updateFlashlightIcon();
    }

    private void updateFlashlightIcon() {
        flashlightView.setImageResource(torchOn ?
                R.mipmap.os_hchd_flashlight_on :
                R.mipmap.os_hchd_flashlight_off);
    }


    @Override
    protected void initData() {
        // Initialisation comes before the capability queries below, which set up the switch and
        // flash buttons.
        CameraManager.init(getContext());
        changecamera.setEnabled(CameraManager.getInstance().hasMultipleCameras());
        if (!CameraManager.getInstance().hasFlash()) {
            flashlightView.setImageResource(R.mipmap.os_hchd_flashlight_off);
            flashlightView.setEnabled(false);
            flashlightView.setVisibility(View.GONE);
        }
        // Registers this view to receive pinch zoom through onZoom.
        surfaceView.setmGestureZoom(this);
    }

    @Override
    protected void initListener() {
        flashlightView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onValidClick(View v) {
                toggleFlashlight();
            }
        });
        changecamera.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onValidClick(View view) {
                // The current camera is released before the flag flips and the other preview
                // starts; flash is then offered only for the back camera, and only if it reports
                // one.
                disable();
                useBackCamera = !useBackCamera;
                startPreview(surfaceView.getHolder());
                boolean showFlashlight = useBackCamera;
                setFlashlightVisible(showFlashlight);
            }
        });
        catch_photo.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onValidClick(View v) {
                CameraManager.getInstance().takePicture(new Camera.ShutterCallback() {
                    @Override
                    public void onShutter() {
                    }
                }, null, pictureCallback);
            }
        });

        takePhotoCancel.setOnClickListener(this);
        takePhotoDone.setOnClickListener(this);
        focus_add.setOnClickListener(this);
        foucs_minus.setOnClickListener(this);

        focusSeekBar.setOnSlideChangeListener(new PureVerticalSeekBar.OnSlideChangeListener() {
            @Override
            public void onSlideChange(View view, float progress) {
                int maxZoom = CameraManager.getInstance().getMaxZoom();
                Log.i("jdoe","OnSlideChangeListener: "+progress );
                // Maps slider percent to a zoom index with truncation; progress 50 with maxZoom 30
                // gives (int)(0.5 * 30) = 15.
                CameraManager.getInstance().setZoom((int) (progress / 100f * maxZoom));
            }

            @Override
            public void onSlideEnd(View view, float progress) {

            }
        });



    }

    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The shutter stays disabled and the camera released after a capture; refresh()
            // re-enables the shutter and enable() restarts the preview.
            catch_photo.setEnabled(false);
            disable();
            callback.onPhotoReceived(data, useBackCamera);
        }
    };

    @Override
    protected void initView() {
        flashlightIcon = findViewById(R.id.flashlight_icon);
        surfaceView = (GestureSurfaceView) findViewById(R.id.camera_view);
        flashlightView = (ImageView) findViewById(R.id.flashlight);
        changecamera = findViewById(R.id.changecamera);
        catch_photo = findViewById(R.id.catch_photo);
        takePhotoCancel = findViewById(R.id.take_photo_cancel);
        takePhotoDone = findViewById(R.id.take_photo_done);
        focusSeekBar = (PureVerticalSeekBar) findViewById(R.id.focus_seekbar);

        focus_add = findViewById(R.id.focus_add);
        foucs_minus = findViewById(R.id.foucs_minus);

        View r1 = findViewById(R.id.bg1);
        View r2 = findViewById(R.id.bg2);
        // Both background views are drawn at 80% opacity over the preview.
        r1.setAlpha(0.80f);
        r2.setAlpha(0.80f);
    }


    @Override
    public void onClick(View v) {
        // Cancel asks the receiver to close, done has no action here, and the two zoom buttons
        // step by 5.
        if (v == takePhotoCancel) {
            callback.close();
        } else if (v == takePhotoDone) {
        } else if (v == focus_add) {
            CameraManager.getInstance().zoomIn(5);
        } else if (v == foucs_minus) {
            CameraManager.getInstance().zoomOut(5);
        }
    }
}
