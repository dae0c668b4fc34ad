/*
 * Singleton that loads the photo of the person behind a card-swipe record on the shared image pool
 * and publishes it under KEY_RECORD. Unlike the other loaders, it caches nothing on the record.
 */
package hik.business.os.HikcentralMobile.core.business.observable;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.image.ImagePublisher;
import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordItem;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads the photo of the person of a card-swipe record. Payload key of the record:
 * "image_load_card_swipe_record".
 */
public class CardSwipeImageObservable extends ImagePublisher {

    public static final String KEY_RECORD = "image_load_card_swipe_record";

    private static final CardSwipeImageObservable INSTANCE = new CardSwipeImageObservable();

    public static CardSwipeImageObservable getInstance() {
        return INSTANCE;
    }

    public void load(final CardSwipeRecordItem record, final boolean thumbnail) {
        run(new Runnable() {
            @Override
            public void run() {
                OSBPersonEntity person = record.getPerson();
                // A record with no person still publishes, with a null bitmap, so observers always
                // hear back. The request's error is discarded.
                Bitmap bitmap = person == null ? null : decode(person.requestPersonPhoto(thumbnail, new XCError()));
                publish(KEY_RECORD, record, bitmap);
            }
        });
    }
}
