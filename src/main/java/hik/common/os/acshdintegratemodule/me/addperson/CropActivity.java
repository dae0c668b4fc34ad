/*
 * Lets the user crop the photo whose file path arrives in the "photo_path" intent extra, inside a
 * fixed 15:21 crop frame with rotation turned off. Cancel closes the screen without saving. Done
 * crops the image and writes it as a JPEG to a new file in a cache folder under external storage.
 * The file's absolute path is stored in the PersonPhotoHelper singleton, which is how the result
 * reaches other code, since no activity result is set. initData reads the view fields that
 * initView assigns, so initView has to run first.
 */
package hik.common.os.acshdintegratemodule.me.addperson;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.me.addperson.observer.PersonPhotoHelper;
import hik.common.os.acshdintegratemodule.me.addperson.ucrop.util.IoUtils;
import hik.common.os.acshdintegratemodule.me.addperson.ucrop.view.GestureCropImageView;
import hik.common.os.acshdintegratemodule.me.addperson.ucrop.view.OverlayView;
import hik.common.os.acshdintegratemodule.me.addperson.ucrop.view.TransformImageView;
import hik.common.os.acshdintegratemodule.me.addperson.ucrop.view.UCropView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CropActivity extends BaseActivity implements View.OnClickListener{

    private View cancelButton;
    private View doneButton;
    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;
    private String photoPath;
    private File photoFile;

    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {

        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onRotate(float currentAngle) {

        }
    };

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_crop_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cropImageView.setRotateEnabled(false);
        overlayView.setShowCropFrame(true);
        overlayView.setShowCropGrid(false);
        // ARGB color: alpha 0xAA over black, which dims the area outside the crop frame to about
        // two-thirds opacity.
        overlayView.setDimmedColor(Color.parseColor("#AA000000"));
        cropImageView.setTransformImageListener(transformListener);
        loadPhotoFromIntent(getIntent());
        // 15/21 ≈ 0.714, a portrait frame narrower than it is tall; for example, 300 px wide by
        // 420 px high.
        cropImageView.setTargetAspectRatio((float) (15.0 / 21.0));
    }

    @Override
    protected void initListener() {
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        cropView = findViewById(R.id.weixin_act_ucrop);
        cancelButton = findViewById(R.id.take_photo_cancel);
        doneButton = findViewById(R.id.take_photo_done);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
    }

    @Override
    public void onClick(View v) {

        // Matches by reference against the views found in initView.
        if (v == cancelButton) {
            finish();
        } else if (v == doneButton) {
            cropAndSave();
        }

    }

    /**
     * Takes the cropped bitmap, writes it out and records the file path, then finishes. Any
     * exception after the crop closes the screen without recording a path. The stream is closed in
     * finally on every exit, including the early return, when it is still null.
     */
    private void cropAndSave() {
        FileOutputStream fileOutputStream = null;
        try {
            Bitmap cropPhoto = cropImageView.getCroppedBitmap();
            // When cropping yields nothing, a toast is shown and the screen stays open so the user
            // can try again.
            if (cropPhoto == null) {
                Toast.makeText(this, "crop fail", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                File photoDir = new File(Environment.getExternalStorageDirectory(), "cache_crop_icon_file");
                if (!photoDir.exists()) {
                    photoDir.mkdirs();
                }

                // Naming the file by the current time in milliseconds gives each save its own
                // file.
                String photoName = System.currentTimeMillis() + ".jpg";
                photoFile = new File(photoDir, photoName);
                if (!photoFile.exists()) {
                    photoFile.createNewFile();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            fileOutputStream = new FileOutputStream(photoFile);
            // JPEG at quality 85 out of 100.
            cropPhoto.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
            // The bitmap is released once it has been compressed and must not be drawn again.
            cropPhoto.recycle();

            // Other code reads the saved photo's path from this singleton.
            PersonPhotoHelper.getInstance().setPhotoPath(photoFile.getAbsolutePath());

            finish();

        } catch (Exception e) {
            finish();

        } finally {
            IoUtils.close(fileOutputStream);
        }
    }

    /**
     * A null intent, an empty path or a file that cannot be decoded leaves the crop view without
     * an image.
     */
    private void loadPhotoFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        photoPath = intent.getStringExtra("photo_path");
        if (!TextUtils.isEmpty(photoPath)) {
            // decodeFile returns null when the file is missing or is not a decodable image.
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
            if (bitmap != null) {
                cropImageView.setImageBitmap(bitmap);
            }
        }
    }

}
