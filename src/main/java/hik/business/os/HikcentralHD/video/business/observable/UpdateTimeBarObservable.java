/*
 * Singleton Observable that tells observers to refresh the time bar; the part to refresh travels
 * as an UpdateTimeBarEvent.
 */
package hik.business.os.HikcentralHD.video.business.observable;

import java.util.Observable;

import hik.business.os.HikcentralHD.video.business.observable.param.UpdateTimeBarEvent;

/**
 * 刷新时间条：通知观察者刷新的范围（全部或仅时间）
 */
public class UpdateTimeBarObservable extends Observable {
    private static final UpdateTimeBarObservable INSTANCE = new UpdateTimeBarObservable();

    private UpdateTimeBarObservable() {
    }

    public static UpdateTimeBarObservable getInstance() {
        return INSTANCE;
    }

    public void notifyUpdate(UpdateTimeBarEvent.TYPE type) {
        // A new event is built for each call, so an observer holding an earlier event doesn't see
        // its type change.
        UpdateTimeBarEvent event = new UpdateTimeBarEvent();
        event.type = type;
        // setChanged makes notifyObservers actually deliver the event.
        setChanged();
        notifyObservers(event);
    }
}
