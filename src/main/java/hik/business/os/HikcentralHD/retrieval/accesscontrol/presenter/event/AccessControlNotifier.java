/*
 * Process-wide Observable that broadcasts a second-search request, pairing a SecondSearchStatus
 * with the chosen picture, to every registered observer.
 */
package hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter.event;

import android.graphics.Bitmap;

import hik.business.os.HikcentralHD.retrieval.personsearch.constant.SecondSearchStatus;

import java.util.Observable;

/**
 * 二次检索通知：结果图片选了检索方式后通知人员检索页切换并检索
 */
public class AccessControlNotifier extends Observable {

    private static final AccessControlNotifier INSTANCE = new AccessControlNotifier();

    public static AccessControlNotifier getInstance() {
        return INSTANCE;
    }

    public void notifySecondSearch(Bitmap bitmap, SecondSearchStatus status) {
        // setChanged must come first; without it Observable.notifyObservers does nothing.
        setChanged();
        notifyObservers(new NotifyEvent(status, bitmap));
    }

    /**
     * The fields are public and mutable; observers receive this object as the notify argument.
     */
    public static class NotifyEvent {
        public SecondSearchStatus type;
        public Bitmap data;

        public NotifyEvent(SecondSearchStatus type, Bitmap data) {
            this.type = type;
            this.data = data;
        }
    }
}
