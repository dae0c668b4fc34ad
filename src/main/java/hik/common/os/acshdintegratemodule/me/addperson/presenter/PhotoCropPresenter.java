/*
 * Runs the camera capture screen. The capture view hands photo bytes to this presenter, which
 * mirrors and rotates them as needed, saves a JPEG under external storage and opens CropActivity
 * with its path. An orientation listener keeps the view's rotation in step with the current
 * activity's display, and it runs only between onResume and onPause. A PersonPhotoHelper
 * notification finishes the activity, and onDestroy removes that observer.
 */
package hik.common.os.acshdintegratemodule.me.addperson.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.OrientationEventListener;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.util.DrawableUtil;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.acshdintegratemodule.me.addperson.CropActivity;
import hik.common.os.acshdintegratemodule.me.addperson.contract.FacePhotoView;
import hik.common.os.acshdintegratemodule.me.addperson.contract.PhotoReceiver;
import hik.common.os.acshdintegratemodule.me.addperson.observer.PersonPhotoHelper;
import hik.common.os.acshdintegratemodule.me.addperson.view.CameraCaptureView;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class PhotoCropPresenter extends BasePresenter implements PhotoReceiver, Observer {

    private final FacePhotoView view;
    private final BaseActivity activity;
    private final OrientationEventListener orientationListener;

    public PhotoCropPresenter(BaseActivity context) {
        super(context);
        this.activity = context;
        this.view = CameraCaptureView.create(context.getRootView());
        this.view.setPhotoListener(this);
        PersonPhotoHelper.getInstance().addObserver(this);
        // On every orientation change, reads the rotation from the framework's current activity,
        // not from the activity passed in.
        this.orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int i) {
                Activity mainActivity = HiFrameworkApplication.getInstance().getCurrentActivity();
                int rotation = mainActivity.getWindowManager().getDefaultDisplay().getRotation();
                view.setRotation(rotation);
            }
        };
    }

    /**
     * A byte array that does not decode is dropped without feedback, and the camera view is not
     * released.
     */
    private void savePhoto(byte[] bytes, boolean isFront) {
        Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (source != null) {
            if (!isFront) {
                // mirror the picture horizontally
                source = DrawableUtil.scaleBitmap(source, -1.0f, 1.0f);
            }
            Activity mainActivity = HiFrameworkApplication.getInstance().getCurrentActivity();
            int rotation = mainActivity.getWindowManager().getDefaultDisplay().getRotation();
            // reverse landscape: turn the picture upside down
            if (rotation == 3) {
                source = DrawableUtil.rotateBitmap(180, source);
            }
            // Each capture gets its own file named by the current time in milliseconds, for
            // example 12345.jpg under cache_crop_icon_file. The path is stored in SessionStore
            // under "filename" and also sent to CropActivity as "photo_path".
            File root = Environment.getExternalStorageDirectory();
            File dirCacheIcon = new File(root, "cache_crop_icon_file");
            File fileUcrop = new File(dirCacheIcon, System.currentTimeMillis() + ".jpg");
            DrawableUtil.saveBitmap(source, fileUcrop.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
            SessionStore.getInstance().put("filename", fileUcrop.getAbsolutePath());
            Intent intent = new Intent(activity, CropActivity.class);
            intent.putExtra("photo_path", fileUcrop.getAbsolutePath());
            // The camera is released before CropActivity starts, and onResume enables and
            // refreshes the view again if the user comes back.
            view.release();
            activity.startActivity(intent);
        }
    }

    @Override
    public void close() {
        this.activity.finish();
    }

    @Override
    public void onPhotoReceived(byte[] photo, boolean front) {
        savePhoto(photo, front);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view.disable();
        PersonPhotoHelper.getInstance().deleteObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        view.disable();
        this.orientationListener.disable();
    }

    @Override
    public void onResume() {
        super.onResume();
        view.enable();
        view.refresh();
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PersonPhotoHelper) {
            activity.finish();
        }
    }
}
