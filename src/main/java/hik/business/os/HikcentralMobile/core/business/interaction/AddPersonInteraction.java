/*
 * Adds a person on the worker thread in up to three steps. Each step runs only when the one before
 * it succeeded, and all of them share the one mError. onFinish then hands that error to the
 * callback on the main thread.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.model.control.PersonInfo;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroupService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Adds a collected person to the server: the person, then its face picture (if any), then its
 * face groups (if any). It stops at the first failure.
 */
public class AddPersonInteraction extends Interaction {

    public interface Callback {
        /** Called after the attempt, with its error (a success code when it worked). */
        void onAddPersonError(XCError error);
    }

    private final Callback mCallback;
    private final PersonInfo mPerson;
    private final byte[] mFace;
    private final ArrayList<OSVFacialMatchGroup> mGroups;

    public AddPersonInteraction(Callback callback, PersonInfo person, byte[] face, ArrayList<OSVFacialMatchGroup> groups) {
        mCallback = callback;
        mPerson = person;
        mFace = face;
        mGroups = groups;
    }

    @Override
    public void execute() {
        // When the person was not created, nothing else is attempted, and mError holds that
        // failure.
        if (!mPerson.addPerson(mError)) {
            return;
        }
        if (mFace != null && !mPerson.uploadPersonPhoto(mFace, mError)) {
            return;
        }
        // A null or empty group list skips this call. Its result is not checked because it is the
        // last step, and its error is already in mError.
        if (mGroups != null && !mGroups.isEmpty()) {
            OSVFacialMatchGroupService.addPersonToGroups(mPerson, mGroups, mError);
        }
    }

    @Override
    public void onFinish() {
        mCallback.onAddPersonError(mError);
    }
}
