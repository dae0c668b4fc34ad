/*
 * Wraps an AreaControl and pages its sub-areas by calling load, in the first, next or previous
 * direction, on the model that getSubAreaModel returns. The load methods are aliases of the
 * request methods and return the same boolean.
 */
package hik.business.os.HikcentralMobile.core.model.request;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.control.AreaControl;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads the sub-areas of an area page by page; they are read from the area afterwards. Blocks:
 * call it off the main thread.
 */
public class PagedRequest {

    private final AreaControl mArea;

    public PagedRequest(AreaControl area) {
        mArea = area;
    }

    public boolean requestFirstPage(XCError error) {
        // getSubAreaModel is called on every request, so whichever model the area returns at that
        // moment is the one that gets paged.
        return mArea.getSubAreaModel().load(PAGE_SERIAL.PAGE_FIRST, error);
    }

    public boolean requestNextPage(XCError error) {
        return mArea.getSubAreaModel().load(PAGE_SERIAL.PAGE_NEXT, error);
    }

    public boolean requestPreviousPage(XCError error) {
        return mArea.getSubAreaModel().load(PAGE_SERIAL.PAGE_PREVIOUS, error);
    }

    public boolean loadFirstPage(XCError error) {
        return requestFirstPage(error);
    }

    public boolean loadNextPage(XCError error) {
        return requestNextPage(error);
    }

    public boolean loadPreviousPage(XCError error) {
        return requestPreviousPage(error);
    }
}
