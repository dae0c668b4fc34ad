/*
 * Dialog that shows an image for processing and hands its inflated view to an
 * ImageProcessPresenter, together with the screen that opened it. setFromType must be called
 * before the view is created, because onCreateView passes the type to the presenter at that point.
 * If setFromType is never called, the type stays PERSON. In onStart the window is sized first, and
 * then the presenter's onStart runs.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.view;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.videosearch.contract.ImageProcessContract;
import hik.business.os.HikcentralHD.retrieval.videosearch.presenter.ImageProcessPresenter;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

public class ImageProcessDialogFragment extends DialogFragment {
    private ImageProcessPresenter presenter = null;
    private ImageProcessContract.IMAGE_PROCESS_FROM_TYPE fromType = ImageProcessContract.IMAGE_PROCESS_FROM_TYPE.PERSON;

    public static ImageProcessDialogFragment newInstance() {
        ImageProcessDialogFragment fragment = new ImageProcessDialogFragment();
        return fragment;
    }

    public void setFromType(ImageProcessContract.IMAGE_PROCESS_FROM_TYPE fromType) {
        this.fromType = fromType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.os_hchd_style_custom_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.os_hchd_dialog_image_process, container, false);
        // The presenter is created with the first inflated root view only. On any later inflation
        // it keeps that first view, while the from-type is reapplied every time.
        if (null == presenter) {
            presenter = new ImageProcessPresenter(this, rootView);
        }
        presenter.initFromType(fromType);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized once the dialog has one; left to wrap, it shrinks to the picture.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Example: on a 1920 × 1080 screen the window becomes 768 × 648 pixels.
            getDialog().getWindow().setLayout((int) (ScreenUtil.getScreenWidth() * 0.4f),
                    (int) (ScreenUtil.getScreenHeight() * 0.6f));
        }
        // The presenter is always set by this point once onCreateView has run; the check covers an
        // onStart with no view created.
        if (presenter != null) {
            presenter.onStart();
        }
    }
}
