/*
 * Binds the local-record browse panel and turns its play, share and close buttons into presenter
 * calls, while exposing the SurfaceView the presenter plays into and the SeekBar it drives in
 * seconds. The thumbnail and the surface swap visibility. onPlayStarted disables play so a running
 * clip cannot be started again, and onPlayStopped re-enables it and brings the thumbnail back.
 */
package hik.business.os.HikcentralHD.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.contract.RecordBrowseContract;

/**
 * 本地录像浏览面板：缩略图/播放画面、进度、播放、分享、关闭。
 */
public class RecordBrowseView implements RecordBrowseContract.View, View.OnClickListener {
    private final View panel;
    private final SurfaceView surfaceView;
    private final ImageView thumbImage;
    private final SeekBar progressBar;
    private final View playView;
    private RecordBrowseContract.Presenter presenter;

    public RecordBrowseView(View rootView) {
        panel = rootView.findViewById(R.id.video_record_browse);
        surfaceView = rootView.findViewById(R.id.video_record_surface);
        thumbImage = rootView.findViewById(R.id.video_record_thumb);
        progressBar = rootView.findViewById(R.id.video_record_progress);
        playView = rootView.findViewById(R.id.video_record_play);
        playView.setOnClickListener(this);
        rootView.findViewById(R.id.video_record_share).setOnClickListener(this);
        rootView.findViewById(R.id.video_record_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The play view is matched by reference and share by id; any other click, which here can
        // only come from the close button, closes the panel.
        if (v == playView) {
            presenter.play();
        } else if (v.getId() == R.id.video_record_share) {
            presenter.share();
        } else {
            presenter.close();
        }
    }

    @Override
    public void setPresenter(RecordBrowseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return panel.getContext();
    }

    @Override
    public void setVisible(boolean visible) {
        panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getVisibility() {
        return panel.getVisibility();
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void showThumbnail(Bitmap thumb) {
        // Makes the thumbnail visible but leaves the surface's visibility as it was; only
        // setVideoShown switches one off for the other.
        thumbImage.setImageBitmap(thumb);
        thumbImage.setVisibility(View.VISIBLE);
    }

    /** While the clip plays its picture replaces the thumbnail. */
    @Override
    public void setVideoShown(boolean shown) {
        surfaceView.setVisibility(shown ? View.VISIBLE : View.GONE);
        thumbImage.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setDuration(int seconds) {
        // The maximum is in seconds, so setProgress and getProgress use the same unit: a 90-second
        // clip gets max 90 and progress 45 at its halfway point.
        progressBar.setMax(seconds);
    }

    @Override
    public int getProgress() {
        return progressBar.getProgress();
    }

    @Override
    public void setProgress(int seconds) {
        progressBar.setProgress(seconds);
    }

    @Override
    public void onPlayStarted() {
        playView.setEnabled(false);
    }

    @Override
    public void onPlayStopped() {
        playView.setEnabled(true);
        // Stopping always falls back to the thumbnail, whatever setVideoShown was last called
        // with.
        setVideoShown(false);
    }
}
