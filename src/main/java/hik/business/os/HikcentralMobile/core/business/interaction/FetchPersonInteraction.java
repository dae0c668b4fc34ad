/*
 * Creates a fresh PersonInfo, asks the server for a person code on the worker thread, and hands
 * that same object and the error to the callback on the main thread.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.model.control.PersonInfo;
import hik.common.os.xcfoundation.XCError;

/**
 * Starts a new person: the server hands out a free person code for it.
 */
public class FetchPersonInteraction extends Interaction {

    public interface Callback {
        void onAddPersonResult(PersonInfo person, XCError error);
    }

    private final Callback mCallback;
    /**
     * One new object per interaction, so each run hands back its own person, and it is returned
     * even when the request failed.
     */
    private final PersonInfo mPerson = new PersonInfo();

    public FetchPersonInteraction(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void execute() {
        mPerson.requestPersonCode(mError);
    }

    @Override
    public void onFinish() {
        mCallback.onAddPersonResult(mPerson, mError);
    }
}
