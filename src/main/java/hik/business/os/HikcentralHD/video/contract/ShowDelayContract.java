/*
 * Contract for the capture and record result panel: the view draws a capture or a recording
 * thumbnail, and the presenter's openBrowse opens the browser for it.
 */
package hik.business.os.HikcentralHD.video.contract;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 抓图/录像结果面板：显示3秒，可打开浏览
 */
public interface ShowDelayContract {

    interface View {
        void setPresenter(Presenter presenter);

        void setVisible(boolean visible);

        void showCapture(Bitmap thumb, Rect highlightRect, int[] coordinates, int count);

        void showRecord(Bitmap thumb, int[] coordinates);
    }

    interface Presenter {
        void openBrowse();
    }
}
