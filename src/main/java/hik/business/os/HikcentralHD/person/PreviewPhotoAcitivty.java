/*
 * Shows the photo held in PhotoBitmapCache and lets the user replace it. "Edit more" opens a
 * ChoosePhotoDialog, which calls back into openCamera or openGallery through PhotoSourceListener.
 * A gallery pick comes back with request code 100 and is passed unchanged to this screen's caller
 * before the screen closes. The camera path asks for camera and storage permissions, starts
 * CameraActivity with request code 200, and finishes this screen right away. Each path shows a
 * hint when storage or camera access is refused.
 */
package hik.business.os.HikcentralHD.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.listener.PhotoSourceListener;
import hik.business.os.HikcentralHD.person.presenter.PhotoPresenter;
import hik.business.os.HikcentralHD.person.view.ChoosePhotoDialog;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import hik.common.os.hikcentral.widget.HintToast;

import java.util.List;

public class PreviewPhotoAcitivty extends BaseActivity implements View.OnClickListener, PhotoSourceListener {
    private View backView;
    private View editMoreView;
    private ImageView previewImage;
    private ChoosePhotoDialog photoDialog;

    private PhotoPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_photo_preview_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature request has to come before super.onCreate adds content.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is built before the preview is filled. If the cache holds no bitmap, the
        // image view keeps whatever the layout gives it.
        presenter = new PhotoPresenter(this);

        Bitmap bitmap = PhotoBitmapCache.getInstance().getBitmap();
        if (bitmap != null) {
            previewImage.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        backView = findViewById(R.id.icon_back);
        editMoreView = findViewById(R.id.edit_more);
        previewImage = (ImageView) findViewById(R.id.preview_img);

        backView.setOnClickListener(this);
        editMoreView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code 100 is handled here. Its result code and data go to the
        // caller as they are, including a cancelled pick, and then the screen closes.
        if (requestCode == 100) {
            setResult(resultCode, data);
            finish();
        }
    }


    @Override
    public void onClick(View view) {
        if (backView == view) {
            finish();
        } else if (editMoreView == view) {
            // A new dialog is created on each tap and stored in the field, and the callbacks below
            // use it to dismiss itself.
            photoDialog = new ChoosePhotoDialog();
            photoDialog.setListener(this);
            photoDialog.show(getFragmentManager(), "chooseIcon");
        }
    }

    @Override
    public void openCamera() {
        // The dialog is closed before the permission request starts, so it does not remain behind
        // the system prompt.
        photoDialog.dismiss();
        // Camera and storage are requested together, and the camera opens only when the full
        // callback reports them granted.
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> grantedList) {
                        Intent intent = new Intent(PreviewPhotoAcitivty.this, CameraActivity.class);
                        startActivityForResult(intent, 200);
                        // This screen finishes straight after launching the camera, so the request
                        // code 200 result is not handled by onActivityResult here.
                        PreviewPhotoAcitivty.this.finish();
                    }

                    @Override
                    public void onDenied(List<String> permanentDeniedList, List<String> deniedList) {
                        // The no-permission hint appears only when at least one permission was
                        // denied permanently. An ordinary denial stays silent.
                        if (!permanentDeniedList.isEmpty()) {
                            HintToast.show(PreviewPhotoAcitivty.this, R.string.os_hcm_NoPermission, 0);
                        }
                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest deniedForeverRequest) {
                        // When a rationale is required, the request is asked again at once and no
                        // explanation is shown first.
                        deniedForeverRequest.again(true);
                    }
                })
                .request();
    }

    @Override
    public void openGallery() {
        photoDialog.dismiss();
        // The gallery needs only storage access. The simple callback does not say which permission
        // was refused.
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picker is launched with request code 100, which onActivityResult matches in
                // order to pass the chosen image back.
                startActivityForResult(intent, 100);

            }

            @Override
            public void onDenied() {
                // Unlike the camera path, every storage denial shows the hint, whether or not it
                // is permanent.
                HintToast.show(PreviewPhotoAcitivty.this, R.string.os_hcm_AndroidStoragePermissionHint, 0);
            }
        }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest deniedForeverRequest) {
                // The rationale step here also re-requests straight away, as on the camera path.
                deniedForeverRequest.again(true);
            }
        }).request();
    }
}
