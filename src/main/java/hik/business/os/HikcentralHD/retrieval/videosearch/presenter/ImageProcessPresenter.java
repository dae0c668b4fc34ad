/*
 * Runs a confirm-or-cancel dialog over the image kept in SessionStore under
 * PictureHelper.KEY_PROCESS_BITMAP, reloaded each time onStart runs. Confirming tells the parent
 * fragment, when it implements ProcessCallback, the ordinal of the from type set by initFromType.
 * Either button then removes the image from SessionStore and dismisses the dialog, so no image is
 * left behind for a later one.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.PictureHelper;
import hik.business.os.HikcentralHD.retrieval.videosearch.contract.ImageProcessContract;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;

/**
 * 图片处理对话框：显示待处理的图片（"process_bitmap"），确定后告知打开它的页面（ProcessCallback）
 */
public class ImageProcessPresenter extends BasePresenter implements View.OnClickListener {

    private final DialogFragment dialog;
    private final ImageView imageView;
    private final View okButton;
    private final View cancelButton;
    /**
     * Defaults to PERSON; only its ordinal reaches the callback, so reordering the enum changes
     * the numbers callers receive.
     */
    private ImageProcessContract.IMAGE_PROCESS_FROM_TYPE fromType = ImageProcessContract.IMAGE_PROCESS_FROM_TYPE.PERSON;

    public ImageProcessPresenter(DialogFragment dialog, View rootView) {
        super(dialog.getContext());
        this.dialog = dialog;
        imageView = (ImageView) rootView.findViewById(R.id.image_process_image);
        okButton = rootView.findViewById(R.id.image_process_ok);
        cancelButton = rootView.findViewById(R.id.image_process_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void initFromType(ImageProcessContract.IMAGE_PROCESS_FROM_TYPE fromType) {
        this.fromType = fromType;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start rather than once in the constructor, so a restarted dialog shows
        // whatever image is stored at that moment.
        imageView.setImageBitmap((Bitmap) SessionStore.getInstance().get(PictureHelper.KEY_PROCESS_BITMAP));
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // A parent that is null or lacks ProcessCallback is skipped, but the image is still
            // removed and the dialog still closes.
            if (dialog.getParentFragment() instanceof ImageProcessContract.ProcessCallback) {
                ((ImageProcessContract.ProcessCallback) dialog.getParentFragment()).onProcessed(fromType.ordinal());
            }
        }
        // Runs for both buttons.
        SessionStore.getInstance().remove(PictureHelper.KEY_PROCESS_BITMAP);
        dialog.dismiss();
    }
}
