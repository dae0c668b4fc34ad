/*
 * Turns the door state notifier's java.util.Observer callbacks into an RxJava Observable. Each
 * subscription registers its own observer and forwards every notified message as onNext. Disposing
 * the subscription removes that observer, so no listener outlives its subscriber. Nothing is
 * registered with the notifier until someone subscribes.
 */
package hik.business.os.HikcentralHD.video.business;

import hik.common.os.acshdintegratemodule.logicalresource.event.subject.DoorStateNotifier;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * The video side's view of the server's pushed messages: the resource state changes the
 * subscription delegate hands to the door state notifier, as an observable for the live-view panels.
 */
public class VideoBusiness {
    private static final VideoBusiness INSTANCE = new VideoBusiness();

    public static VideoBusiness getInstance() {
        return INSTANCE;
    }

    /** Each subscriber receives the pushed messages until it is disposed. */
    public Observable<IOSBMessageEntity> getMessageObservable() {
        return Observable.create(new ObservableOnSubscribe<IOSBMessageEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<IOSBMessageEntity> emitter) {
                final java.util.Observer observer = new java.util.Observer() {
                    @Override
                    public void update(java.util.Observable observable, Object message) {
                        // The message argument is cast, so every notification must carry an
                        // IOSBMessageEntity; onNext runs on whichever thread the notifier notifies
                        // on.
                        emitter.onNext((IOSBMessageEntity) message);
                    }
                };
                DoorStateNotifier.getInstance().addObserver(observer);
                // Disposing the subscription runs this cancellable, which unregisters exactly this
                // observer and leaves other subscriptions in place.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        DoorStateNotifier.getInstance().deleteObserver(observer);
                    }
                });
            }
        });
    }
}
