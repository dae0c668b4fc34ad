/*
 * Calls requestPersonInfo on the given entity on the worker thread, then passes that same entity
 * and the error to the callback on the main thread.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads the details of a person from the server.
 */
public class PersonDetailInteraction extends Interaction {

    public interface Callback {
        void onPersonLoaded(OSBPersonEntity person, XCError error);
    }

    private final OSBPersonEntity mPerson;
    private final Callback mCallback;

    public PersonDetailInteraction(OSBPersonEntity person, Callback callback) {
        mPerson = person;
        mCallback = callback;
    }

    @Override
    public void execute() {
        mPerson.requestPersonInfo(mError);
    }

    @Override
    public void onFinish() {
        // The entity is handed back even on failure, so the callback must check the error.
        mCallback.onPersonLoaded(mPerson, mError);
    }
}
