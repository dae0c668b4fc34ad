/*
 * Binds the small result panel shown after a capture or recording. showCapture sets the thumbnail
 * and the capture count, showRecord sets the thumbnail and blanks the count, and a tap anywhere on
 * the panel asks the presenter to open the browser.
 */
package hik.business.os.HikcentralHD.video.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.contract.ShowDelayContract;

/**
 * 抓图/录像结果面板：缩略图和本次抓图张数，点击打开浏览。
 */
public class ShowDelayView implements ShowDelayContract.View, View.OnClickListener {
    private final View panel;
    private final ImageView thumbImage;
    private final TextView countText;
    private ShowDelayContract.Presenter presenter;

    public ShowDelayView(View rootView) {
        panel = rootView.findViewById(R.id.video_media_panel);
        thumbImage = rootView.findViewById(R.id.video_media_thumb_image);
        countText = rootView.findViewById(R.id.video_media_count_text);
        panel.setOnClickListener(this);
    }

    @Override
    public void setPresenter(ShowDelayContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setVisible(boolean visible) {
        panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCapture(Bitmap thumb, Rect highlightRect, int[] coordinates, int count) {
        thumbImage.setImageBitmap(thumb);
        countText.setText(String.valueOf(count));
    }

    @Override
    public void showRecord(Bitmap thumb, int[] coordinates) {
        thumbImage.setImageBitmap(thumb);
        // An empty string keeps the text view in place but blank, so a record shows no count.
        countText.setText("");
    }

    @Override
    public void onClick(View v) {
        // A tap that arrives before setPresenter is ignored instead of throwing.
        if (presenter != null) {
            presenter.openBrowse();
        }
    }
}
