/*
 * Singleton that fetches a person's photo on the shared image pool, caches the decoded bitmap on
 * the person, and publishes it under KEY_PERSON. loaded lets a caller republish a bitmap it
 * already holds without making a new request.
 */
package hik.business.os.HikcentralMobile.core.business.loader;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.business.image.ImagePublisher;
import hik.business.os.HikcentralMobile.core.model.control.PersonControl;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads person photos. Payload key of the person: "image_load_person".
 */
public class PersonImageLoader extends ImagePublisher {

    public static final String KEY_PERSON = "image_load_person";

    private static final PersonImageLoader INSTANCE = new PersonImageLoader();

    public static PersonImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final PersonControl person) {
        run(new Runnable() {
            @Override
            public void run() {
                // The request's error is discarded, so a failure is cached on the person and
                // published as a null bitmap.
                Bitmap bitmap = decode(person.requestPersonPhoto(false, new XCError()));
                person.setBitmap(bitmap);
                publish(KEY_PERSON, person, bitmap);
            }
        });
    }

    /** A photo loaded before is reported as a loaded one is. */
    public void loaded(PersonControl person, Bitmap bitmap) {
        // Runs on the caller's thread, so observers are told on that thread rather than on a
        // worker thread.
        publish(KEY_PERSON, person, bitmap);
    }
}
