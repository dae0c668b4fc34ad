/*
 * Dialog offering three choices: gallery, camera or cancel. The first two are reported to a
 * PickListener. Views are bound and click handlers attached in onCreateView. onClick forwards the
 * choice to the listener when one is set, and then dismisses the dialog for any of the three
 * items.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.view;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hik.business.os.HikcentralHD.R;

/**
 * Description: 相册和相机选择提示面板
 */

public class ImageSelectDialogFragment extends DialogFragment implements View.OnClickListener {
    private LinearLayout galleryItem;
    private LinearLayout cameraItem;
    private LinearLayout cancelItem;

    /**
     * Optional; when it is null, gallery and camera taps just close the dialog.
     */
    private PickListener listener;

    /**
     * Created with no arguments; the listener is supplied separately through setListener.
     */
    public static ImageSelectDialogFragment newInstance() {
        ImageSelectDialogFragment dialogFragment = new ImageSelectDialogFragment();
        return dialogFragment;
    }

    /**
     * Must run before setClickListeners, which uses the three fields filled here.
     */
    private void bindViews(View rootView) {
        galleryItem = (LinearLayout) rootView.findViewById(R.id.pick_from_gallery_item);
        cameraItem = (LinearLayout) rootView.findViewById(R.id.pick_by_camera_item);
        cancelItem = (LinearLayout) rootView.findViewById(R.id.pick_cancel_item);
    }

    private void setClickListeners() {
        galleryItem.setOnClickListener(this);
        cameraItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);
    }

    public void setListener(PickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Gallery and camera notify the listener before dismissing, and cancel only dismisses. A
        // click from any other view returns early and leaves the dialog open.
        int id = v.getId();
        if (id == R.id.pick_from_gallery_item) {
            if (null != listener) {
                listener.onPickFromGallery();
            }
        } else if (id == R.id.pick_by_camera_item) {
            if (null != listener) {
                listener.onPickByCamera();
            }
        } else if (id != R.id.pick_cancel_item) {
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title bar; the dialog's appearance comes from the named style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.os_hchd_style_custom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.os_hchd_dialog_image_select, container, false);
        bindViews(rootView);
        setClickListeners();
        return rootView;
    }

    /**
     * 从相册或者相机中选取图片接口
     */
    public interface PickListener {
        /**
         * 从相册中选择图片
         */
        void onPickFromGallery();

        /**
         * 从相机中选择图片
         */
        void onPickByCamera();
    }
}
