/*
 * Dialog with three buttons that forward the chosen photo source, camera or gallery, to a
 * PhotoSourceListener set by the caller.
 */
package hik.business.os.HikcentralHD.person.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.listener.PhotoSourceListener;

/**
 * 选择照片来源的对话框：拍照、从相册选择、取消
 */
public class ChoosePhotoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set through setListener before the user taps; while it is null, every button only dismisses
     * the dialog.
     */
    private PhotoSourceListener listener;

    public void setListener(PhotoSourceListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.os_hchd_dialog_choose_photo, container, false);
        view.findViewById(R.id.choose_photo_camera).setOnClickListener(this);
        view.findViewById(R.id.choose_photo_gallery).setOnClickListener(this);
        view.findViewById(R.id.choose_photo_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel, or any tap while no listener is set, closes the dialog; the camera and gallery
        // branches only call the listener and do not dismiss here.
        if (id == R.id.choose_photo_cancel || listener == null) {
            dismiss();
        } else if (id == R.id.choose_photo_camera) {
            listener.openCamera();
        } else if (id == R.id.choose_photo_gallery) {
            listener.openGallery();
        }
    }
}
