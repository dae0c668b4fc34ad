/*
 * Singleton java.util.Observable that hands its observers the thumbnail paths of one capture.
 */
package hik.business.os.HikcentralHD.video.business.observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 打开抓图浏览：通知观察者本次抓图的缩略图路径列表
 */
public class CaptureBrowseObservable extends Observable {
    private static final CaptureBrowseObservable INSTANCE = new CaptureBrowseObservable();

    private CaptureBrowseObservable() {
    }

    public static CaptureBrowseObservable getInstance() {
        return INSTANCE;
    }

    public void notifyCaptures(List<String> paths) {
        // setChanged is required because notifyObservers skips the observers otherwise; the list
        // is copied, so later changes by the caller don't reach observers.
        setChanged();
        notifyObservers(new ArrayList<>(paths));
    }
}
