/*
 * A process-wide singleton that wraps an area in a new PagedRequest; createLoader is an alias of
 * createAreaRequest.
 */
package hik.business.os.HikcentralMobile.core.model.request;

import hik.business.os.HikcentralMobile.core.model.control.AreaControl;

/**
 * Makes the sub-area requests of areas.
 */
public class RequestFactory {

    private static final RequestFactory INSTANCE = new RequestFactory();

    public static RequestFactory getInstance() {
        return INSTANCE;
    }

    public PagedRequest createAreaRequest(Object area) {
        // The cast throws ClassCastException unless the argument is an AreaControl; null passes
        // the cast.
        return new PagedRequest((AreaControl) area);
    }

    public PagedRequest createLoader(Object area) {
        return createAreaRequest(area);
    }
}
