/*
 * Contract between the capture browser panel and its presenter: the view shows decoded pictures
 * and is hidden through the presenter's close.
 */
package hik.business.os.HikcentralHD.video.contract;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 抓图浏览面板：显示本次抓图的每一张图片
 */
public interface CaptureBrowseContract {

    interface View {
        void setPresenter(Presenter presenter);

        void setVisible(boolean visible);

        void showPictures(List<Bitmap> pictures);
    }

    interface Presenter {
        void close();
    }
}
