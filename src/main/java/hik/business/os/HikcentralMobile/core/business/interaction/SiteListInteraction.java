/*
 * Loads the page selected by PAGE_SERIAL into the site list model on the worker thread and reports
 * the error on the main thread. OnSiteRequestListener adds nothing, so either interface can be
 * passed.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.impl.SiteListModel;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads a page of the user's sites into the site list.
 */
public class SiteListInteraction extends Interaction {

    public interface Callback {
        void onSiteRequestFinish(XCError error);
    }

    public interface OnSiteRequestListener extends Callback {
    }

    private final SiteListModel mSites;
    private final PAGE_SERIAL mSerial;
    private final Callback mCallback;

    public SiteListInteraction(SiteListModel sites, PAGE_SERIAL serial, Callback callback) {
        mSites = sites;
        mSerial = serial;
        mCallback = callback;
    }

    @Override
    public void execute() {
        // The load's boolean result is ignored, so only mError reaches the callback, which must
        // not be null.
        mSites.load(mSerial, mError);
    }

    @Override
    public void onFinish() {
        mCallback.onSiteRequestFinish(mError);
    }
}
