/*
 * Singleton Observable that passes an edited tag name, as a String, to each observer.
 */
package hik.business.os.HikcentralHD.video.business.observable;

import java.util.Observable;

/**
 * 标签名编辑完成：通知观察者新的标签名（String）
 */
public class TagObservable extends Observable {
    private static final TagObservable INSTANCE = new TagObservable();

    private TagObservable() {
    }

    public static TagObservable getInstance() {
        return INSTANCE;
    }

    public void notifyTagName(String tagName) {
        // Without setChanged the notification would reach no observer.
        setChanged();
        notifyObservers(tagName);
    }
}
