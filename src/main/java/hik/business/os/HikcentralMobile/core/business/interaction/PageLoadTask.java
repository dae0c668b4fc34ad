/*
 * Loads one page of a PagedModel on the worker thread and records whether the load worked. On the
 * main thread it then fans the error out to every callback method that fits the model type.
 * Because each method has an empty default, a screen receives only what it overrides, but it can
 * get the same error through several methods.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.impl.AreaSearchModel;
import hik.business.os.HikcentralMobile.core.model.impl.LogicalResourceModel;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads one page of a paged list (first, next, previous). The screens read the list from the
 * model afterwards; the callback only carries the outcome.
 */
public class PageLoadTask extends Interaction {

    /**
     * Each screen overrides the methods it needs. The "finish" and error methods are called after
     * every load, with the error of the load (a success code when it worked); onSearchError only
     * when a keyword search failed; onAreaLoaded after an area list load.
     */
    public interface Callback {
        default void onLoadError(XCError error) {
        }

        default void onError(XCError error) {
        }

        default void onResourceRequestFinish(XCError error) {
        }

        default void onAreaRequestFinish(XCError error) {
        }

        default void onSearchError(XCError error) {
        }

        default void onAreaLoaded(boolean success) {
        }
    }

    public interface PageLoadCallback extends Callback {
        default void onLoadFailed(XCError error) {
        }
    }

    private final PagedModel<?> mModel;
    private final PAGE_SERIAL mSerial;
    private final Callback mCallback;
    /**
     * Written on the worker thread in execute and read on the main thread in onFinish; when the
     * task runs through InteractionExecutor, AsyncTask orders the two.
     */
    private boolean mSuccess;

    public PageLoadTask(PagedModel<?> model, PAGE_SERIAL serial, Callback callback) {
        mModel = model;
        mSerial = serial;
        mCallback = callback;
    }

    @Override
    public void execute() {
        // A null model counts as a failed load and leaves mError untouched.
        mSuccess = mModel != null && mModel.load(mSerial, mError);
    }

    @Override
    public void onFinish() {
        if (mCallback == null) {
            return;
        }
        // These three are sent for every model type and every outcome, so an override runs on
        // success too and must check the error itself.
        mCallback.onLoadError(mError);
        mCallback.onError(mError);
        mCallback.onResourceRequestFinish(mError);
        if (mModel instanceof AreaSearchModel) {
            mCallback.onAreaRequestFinish(mError);
            mCallback.onAreaLoaded(mSuccess);
        }
        // Example: a failed load of a LogicalResourceModel in search mode also calls
        // onSearchError, while the same failure outside search mode does not, and an
        // AreaSearchModel failure always does.
        if (!mSuccess && (mModel instanceof AreaSearchModel
                || (mModel instanceof LogicalResourceModel && ((LogicalResourceModel<?>) mModel).isSearch()))) {
            mCallback.onSearchError(mError);
        }
        // onLoadFailed is called after every load, successful or not, so implementations must
        // check the error.
        if (mCallback instanceof PageLoadCallback) {
            ((PageLoadCallback) mCallback).onLoadFailed(mError);
        }
    }
}
