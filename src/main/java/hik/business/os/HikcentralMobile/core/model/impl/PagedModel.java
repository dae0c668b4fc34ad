/*
 * Base for every paged list. Subclasses only fetch one page. load works out the page index, merges
 * the fetched page into the cached list, and records whether more pages remain. Readers get copies
 * through getItems.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * A list the server hands out page by page. The first page replaces the list, the next page is
 * appended, the previous page replaces the list with the page before the last one loaded, and
 * the cache serial keeps what is loaded.
 */
public abstract class PagedModel<T> {

    /**
     * Fixed page size sent with every request. For example, after pages 1 to 3 are loaded,
     * PAGE_NEXT asks for page 4, which holds items 61 to 80.
     */
    public static final int PAGE_SIZE = 20;

    private final List<T> mItems = new ArrayList<>();
    /**
     * Index of the last page loaded. It is 0 before any load, so PAGE_NEXT on a fresh model asks
     * for page 1.
     */
    private int mPageIndex;
    /**
     * Starts true so that a fresh list offers loading before anything is known.
     */
    private boolean mHasMore = true;

    /** One page of items and whether more pages follow. */
    protected static class Page<T> {
        final List<? extends T> mItems;
        final boolean mHasMore;

        public Page(List<? extends T> items, boolean hasMore) {
            mItems = items;
            mHasMore = hasMore;
        }
    }

    /**
     * One page from the SDK (pages count from 1), or null on failure with the error filled in.
     */
    protected abstract Page<T> requestPage(int pageIndex, int pageSize, XCError error);

    /** Runs on a worker thread; the list is not locked while the SDK is asked. */
    public boolean load(PAGE_SERIAL serial, XCError error) {
        int pageIndex;
        synchronized (this) {
            switch (serial) {
                case PAGE_FIRST:
                    pageIndex = 1;
                    break;
                case PAGE_NEXT:
                    pageIndex = mPageIndex + 1;
                    break;
                case PAGE_PREVIOUS:
                    // Clamped at 1: from page 1, or before any load, PAGE_PREVIOUS reloads page 1
                    // instead of asking for page 0.
                    pageIndex = Math.max(1, mPageIndex - 1);
                    break;
                default:
                    // Any other serial changes nothing and reports success.
                    return true;
            }
        }
        // The SDK is asked outside the lock, so getItems and hasMore are not blocked during the
        // request.
        Page<T> page = requestPage(pageIndex, PAGE_SIZE, error);
        // Error code 0 is success.
        if (page == null || error.getErrorCode() != XCResultChecker.SUCCESS) {
            // On failure the list, the page index and the more-pages flag are all left as they
            // were, so a failed next page can simply be retried.
            return false;
        }
        synchronized (this) {
            // Only PAGE_NEXT appends; first and previous replace the list. For example, a model at
            // page 3 holding 60 items holds just the 20 items of page 2 after PAGE_PREVIOUS.
            if (serial != PAGE_SERIAL.PAGE_NEXT) {
                mItems.clear();
            }
            mItems.addAll(page.mItems);
            mPageIndex = pageIndex;
            mHasMore = page.mHasMore;
        }
        return true;
    }

    public synchronized List<T> getItems() {
        // Returns a copy, so callers can iterate over it while another thread loads.
        return new ArrayList<>(mItems);
    }

    public List<T> getList() {
        return getItems();
    }

    public synchronized boolean hasMore() {
        return mHasMore;
    }

    /**
     * Load-more state under the name the lists' screens use: true while pages remain to be
     * loaded (they hand it to their list's setHasMore / canLoadMore).
     */
    public boolean isLoadAll() {
        return hasMore();
    }

    /** Same as {@link #isLoadAll()}. */
    public boolean isLoaded() {
        return hasMore();
    }
}
