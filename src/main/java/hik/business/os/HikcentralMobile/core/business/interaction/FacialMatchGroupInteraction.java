/*
 * Asks the page object to load the page chosen by the PAGE_SERIAL on the worker thread, then
 * passes the error to the callback on the main thread.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.manager.FacialMatchGroupPage;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads a page of the face groups.
 */
public class FacialMatchGroupInteraction extends Interaction {

    public interface Callback {
        /** Called after every load, with its error (a success code when it worked). */
        void onLoadError(XCError error);
    }

    private final FacialMatchGroupPage mPage;
    private final PAGE_SERIAL mSerial;
    private final Callback mCallback;

    public FacialMatchGroupInteraction(FacialMatchGroupPage page, PAGE_SERIAL serial, Callback callback) {
        mPage = page;
        mSerial = serial;
        mCallback = callback;
    }

    @Override
    public void execute() {
        // The boolean result is dropped, so the callback sees only mError. A null callback fails
        // in onFinish.
        mPage.load(mSerial, mError);
    }

    @Override
    public void onFinish() {
        mCallback.onLoadError(mError);
    }
}
