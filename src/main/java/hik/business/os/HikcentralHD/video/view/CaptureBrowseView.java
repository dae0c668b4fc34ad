/*
 * Binds the capture-browse panel inside the given root view and forwards its close button to the
 * presenter. showPictures rebuilds the horizontal picture row from scratch on every call, with one
 * ImageView per bitmap.
 */
package hik.business.os.HikcentralHD.video.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.contract.CaptureBrowseContract;

import java.util.List;

/**
 * 抓图浏览面板：本次抓图的图片排成一行，关闭。
 */
public class CaptureBrowseView implements CaptureBrowseContract.View, View.OnClickListener {
    private final View panel;
    private final LinearLayout pictureList;
    private CaptureBrowseContract.Presenter presenter;

    public CaptureBrowseView(View rootView) {
        panel = rootView.findViewById(R.id.video_capture_browse);
        pictureList = rootView.findViewById(R.id.video_capture_list);
        rootView.findViewById(R.id.video_capture_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click reaching this listener comes from the close button, the only view it is
        // attached to, so no id check is needed.
        presenter.close();
    }

    @Override
    public void setPresenter(CaptureBrowseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setVisible(boolean visible) {
        panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPictures(List<Bitmap> pictures) {
        // Clearing first keeps repeated calls from appending to the old pictures; an empty list
        // leaves the row blank.
        pictureList.removeAllViews();
        for (Bitmap picture : pictures) {
            ImageView image = new ImageView(panel.getContext());
            image.setAdjustViewBounds(true);
            image.setPadding(4, 4, 4, 4);
            image.setImageBitmap(picture);
            // Height fills the row and width wraps the image, and adjustViewBounds lets that width
            // follow the bitmap's aspect ratio; the padding above is in raw pixels.
            pictureList.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
