/*
 * Same shape as SiteListInteraction, but it loads into a SiteSearchResult. The page chosen by
 * PAGE_SERIAL is fetched on the worker thread, and the error goes to the callback on the main
 * thread, which must not be null.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.data.SiteSearchResult;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads a page of the sites whose name holds a keyword.
 */
public class SiteSearchInteraction extends Interaction {

    public interface Callback {
        void onSiteSearchFinish(XCError error);
    }

    private final SiteSearchResult mResult;
    private final PAGE_SERIAL mSerial;
    private final Callback mCallback;

    public SiteSearchInteraction(SiteSearchResult result, PAGE_SERIAL serial, Callback callback) {
        mResult = result;
        mSerial = serial;
        mCallback = callback;
    }

    @Override
    public void execute() {
        // The return value is ignored, so mError alone tells whether the load succeeded.
        mResult.load(mSerial, mError);
    }

    @Override
    public void onFinish() {
        mCallback.onSiteSearchFinish(mError);
    }
}
