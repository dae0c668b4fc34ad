/*
 * Stands for a search request with no text and no person. The resource is read again on every
 * call, so it reflects whatever was stored last rather than a value fixed at creation.
 */
package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSearchMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.DetailInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;

/**
 * Opens the access-record search for one door or elevator. The resource itself is put under
 * "detail_data" in the session store beside this message; the message reads it from there.
 */
public class ControlMessage implements AccessSearchMessage, DetailInfo {

    @Override
    public String getContent() {
        // No text filter for this search.
        return null;
    }

    @Override
    public AlarmResource getResource() {
        // A missing entry, or one of another type, gives null.
        Object resource = SessionStore.getInstance().get("detail_data");
        return resource instanceof AlarmResource ? (AlarmResource) resource : null;
    }

    public AlarmResource getLogicalResource() {
        return getResource();
    }

    /** No person filter. */
    @Override
    public Person getPerson() {
        return null;
    }
}
