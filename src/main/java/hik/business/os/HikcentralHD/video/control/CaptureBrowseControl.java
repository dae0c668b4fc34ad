/*
 * Presenter that turns the capture paths broadcast by CaptureBrowseObservable into bitmaps for its
 * view. It registers in the constructor and stays registered until release. Every broadcast
 * received in that time opens the browser, and close only hides the view without unregistering.
 */
package hik.business.os.HikcentralHD.video.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralHD.video.business.observable.CaptureBrowseObservable;
import hik.business.os.HikcentralHD.video.contract.CaptureBrowseContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for the capture browser: it shows every picture of the capture panel it was opened
 * from. It listens on CaptureBrowseObservable from construction until release().
 */
public class CaptureBrowseControl implements CaptureBrowseContract.Presenter, Observer {

    private CaptureBrowseContract.View view;

    public CaptureBrowseControl(CaptureBrowseContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        CaptureBrowseObservable.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof CaptureBrowseObservable) {
            List<Bitmap> pictures = new ArrayList<>();
            // Every path is decoded on the notifying thread; BitmapFactory.decodeFile returns null
            // for a file it cannot decode, and that null goes into the list as well.
            for (String path : (List<String>) o) {
                pictures.add(BitmapFactory.decodeFile(path));
            }
            view.showPictures(pictures);
            // The pictures are set before the panel is shown, so it appears already holding the
            // new images.
            view.setVisible(true);
        }
    }

    @Override
    public void close() {
        view.setVisible(false);
    }

    public void release() {
        CaptureBrowseObservable.getInstance().deleteObserver(this);
    }
}
