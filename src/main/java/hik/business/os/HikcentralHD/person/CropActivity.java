/*
 * Lets the user crop a photo whose file path arrives in the "photo_path" intent extra. It then
 * saves the result as a JPEG and reports the saved path through the CropResultHolder singleton.
 * initData configures cropImageView and overlayView, which initView fetched from the UCropView
 * container. Cancel closes the screen without setting a path. Done runs cropAndSave, which records
 * the path and finishes only when it gets a bitmap to write.
 */
package hik.business.os.HikcentralHD.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.data.CropResultHolder;
import hik.business.os.HikcentralHD.person.ucrop.view.GestureCropImageView;
import hik.business.os.HikcentralHD.person.ucrop.view.OverlayView;
import hik.business.os.HikcentralHD.person.ucrop.view.TransformImageView;
import hik.business.os.HikcentralHD.person.ucrop.view.UCropView;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CropActivity extends BaseActivity implements View.OnClickListener {

    private UCropView cropView;

    private GestureCropImageView cropImageView;

    private OverlayView overlayView;

    private View cancelView;
    private View doneView;

    private String photoPath;

    private File tempFile;


    /**
     * Every callback is empty, so the scale and angle changes reported by the crop view are
     * ignored.
     */
    private TransformImageView.a transformListener = new TransformImageView.a() {

        @Override
        public void a(float currentScale) {

        }

        @Override
        public void b(float currentAngle) {

        }

        @Override
        public void a() {

        }
    };

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_crop_layout;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Rotation is switched off, and the crop frame is shown without a grid over a dimmed
        // surround.
        cropImageView.setRotateEnabled(false);
        overlayView.setShowCropFrame(true);
        overlayView.setShowCropGrid(false);
        overlayView.setDimmedColor(Color.parseColor("#AA000000"));
        cropImageView.setTransformImageListener(transformListener);
        // A missing, empty or undecodable photo_path leaves the view without a bitmap; no error is
        // shown.
        loadPhotoFromIntent(getIntent());
        cropImageView.setTargetAspectRatio(0.71428573F);
    }

    @Override
    protected void initListener() {
        cancelView.setOnClickListener(this);
        doneView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        cropView = (UCropView) findViewById(R.id.weixin_act_ucrop);
        cancelView = findViewById(R.id.take_photo_cancel);
        doneView = findViewById(R.id.take_photo_done);

        // The image and overlay views come from the container, not from separate ids in the
        // layout.
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();

    }

    /**
     * Writes the bitmap returned by cropImageView.a() into a cache_crop_icon_file folder at the
     * external storage root. The folder is created on first use.
     */
    private void cropAndSave() {
        FileOutputStream fileOutputStream = null;
        try {
            Bitmap crop = cropImageView.a();
            if (crop != null) {

                try {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    File cropDir = new File(externalStorageDirectory, "cache_crop_icon_file");
                    if (!cropDir.exists()) {
                        cropDir.mkdirs();
                    }
                    // The file name is the current time in milliseconds plus ".jpg", so saves made
                    // in different milliseconds never share a file.
                    String name = System.currentTimeMillis() + ".jpg";

                    tempFile = new File(cropDir, name);
                    if (!tempFile.exists()) {
                        tempFile.createNewFile();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                fileOutputStream = new FileOutputStream(
                        tempFile);
                // The bitmap is compressed as JPEG at quality 85.
                crop.compress(Bitmap.CompressFormat.JPEG, 85,
                        fileOutputStream);

                // The bitmap is recycled as soon as it has been written and must not be drawn
                // afterwards.
                crop.recycle();

                // The path is stored before finish so that the screen that launched the crop can
                // read it once this one closes.
                CropResultHolder.getInstance().setPhotoPath(tempFile.getAbsolutePath());
                finish();
            } else {
                // A null bitmap keeps the screen open with a toast, so the user can adjust the
                // crop and try again.
                Toast.makeText(this, "crop fail", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            finish();
        } finally {
            // The stream reaches this call on every path and is still null when no file was
            // opened.
            hik.business.os.HikcentralHD.person.ucrop.b.a.a(fileOutputStream);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            finish();
        } else if (v == doneView) {
            cropAndSave();
        }
    }

    /**
     * Decodes the full file at its original size into one bitmap.
     */
    private void loadPhotoFromIntent(Intent data) {
        if (data != null) {
            photoPath = data.getStringExtra("photo_path");
            if (!TextUtils.isEmpty(photoPath)) {
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                if (bitmap != null) {
                    cropImageView.setImageBitmap(bitmap);
                }
            }
        }
    }

}
