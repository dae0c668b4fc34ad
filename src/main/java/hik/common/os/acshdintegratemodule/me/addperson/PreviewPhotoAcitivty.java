/*
 * Shows the photo currently stored in CollectDataHolder and lets the user pick a replacement. Back
 * closes the screen. Edit-more opens a ChoosePhotoDialog, which calls back into this activity.
 * Choosing the camera requests camera and storage permission, then opens CameraActivity with
 * request code 200 and closes this screen. Choosing the album requests storage permission and
 * opens the system image picker with request code 100. When the picker returns, its result code
 * and data are passed unchanged to whoever started this activity, and this activity then closes.
 */
package hik.common.os.acshdintegratemodule.me.addperson;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.UtilsTransActivity;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.me.addperson.contract.ChoosePhotoListener;
import hik.common.os.acshdintegratemodule.me.addperson.presenter.ContextPresenter;
import hik.common.os.acshdintegratemodule.me.addperson.view.ChoosePhotoDialog;
import hik.common.os.hikcentral.widget.HintToast;

import java.util.List;

/**
 * 照片预览页面
 *
 */

public class PreviewPhotoAcitivty extends BaseActivity implements View.OnClickListener, ChoosePhotoListener {

    private View backButton;
    private View editMoreButton;
    private ContextPresenter presenter;
    private ImageView previewImage;
    private ChoosePhotoDialog choosePhotoDialog;

    @Override
    public void onCameraSelected() {
        // The dialog is closed before the permission flow starts. The dialog field is set by the
        // edit-more click that showed it.
        choosePhotoDialog.dismiss();
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> list) {
                Intent intent = new Intent(PreviewPhotoAcitivty.this, CameraActivity.class);
                startActivityForResult(intent, 200);
                // Finishing right after the launch lets the camera screen replace this one, so no
                // result for code 200 is handled here.
                finish();
            }

            @Override
            public void onDenied(List<String> list, List<String> list1) {
                // The no-permission hint appears only when the second denied list has entries.
                // Otherwise a denial passes silently.
                if (!list1.isEmpty()) {
                    HintToast.show(PreviewPhotoAcitivty.this, R.string.os_hcm_NoPermission, Toast.LENGTH_SHORT);
                }
            }

        }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest builder) {
                // Requests again straight away, without showing any explanation to the user.
                builder.again(true);
            }
        }).request();
    }


    @Override
    public void onAlbumSelected() {
        choosePhotoDialog.dismiss();
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Must match the case in onActivityResult that forwards the picked image.
                startActivityForResult(intent, 100);
            }

            @Override
            public void onDenied() {
                HintToast.show(PreviewPhotoAcitivty.this, R.string.os_hcm_AndroidStoragePermissionHint, Toast.LENGTH_SHORT);
            }
        }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest builder) {
                builder.again(true);
            }
        }).request();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_photo_preview_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        presenter = new ContextPresenter(this);

        // The bitmap is read from the shared holder. When it is null, the image view keeps
        // whatever the layout gives it.
        Bitmap bitmap = CollectDataHolder.getInstance().getBitmap();
        if (bitmap != null) {
            previewImage.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.icon_back);
        editMoreButton = findViewById(R.id.edit_more);
        previewImage = (ImageView) findViewById(R.id.preview_img);
        backButton.setOnClickListener(this);
        editMoreButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come before super.onCreate, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the album request is handled; any other request code is ignored.
        switch (requestCode) {
            case 100: // 从相册选择照片后返回结果
                // A cancelled pick is forwarded as well, so the caller gets the picker's result
                // code in every case and this screen always closes.
                setResult(resultCode, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        if (backButton == v) {
            finish();
        } else if (editMoreButton == v) {
            // Creates a new dialog on each click. The field keeps it so the selection callbacks
            // can dismiss it.
            choosePhotoDialog = new ChoosePhotoDialog();
            choosePhotoDialog.setListener(this);
            choosePhotoDialog.show(getFragmentManager(), "chooseIcon");
        }
    }
}
