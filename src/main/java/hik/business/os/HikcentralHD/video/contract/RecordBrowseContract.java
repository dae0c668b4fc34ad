/*
 * Contract between the record browser panel and its presenter. The view supplies the surface for
 * playing the local file and reports progress, while the presenter plays, closes and shares.
 */
package hik.business.os.HikcentralHD.video.contract;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

/**
 * 录像浏览面板：缩略图、播放本地录像文件、进度、分享
 */
public interface RecordBrowseContract {

    interface View {
        void setPresenter(Presenter presenter);

        Context getContext();

        void setVisible(boolean visible);

        int getVisibility();

        SurfaceView getSurfaceView();

        void showThumbnail(Bitmap thumb);

        void setVideoShown(boolean shown);

        /** Length of the file in seconds. */
        void setDuration(int seconds);

        /**
         * Progress is in seconds, on the same scale as setDuration.
         */
        int getProgress();

        void setProgress(int seconds);

        void onPlayStarted();

        void onPlayStopped();
    }

    interface Presenter {
        void play();

        void close();

        void share();
    }
}
