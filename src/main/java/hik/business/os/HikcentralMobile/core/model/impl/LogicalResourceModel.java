/*
 * Pages logical resources of an area through the SDK, turning each result page into the caller's
 * item type. The keyword both filters the results and, by being non-null, sets the SDK call's
 * search flag.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * The logical resources of some types in an area, or, with a keyword, those of the area and its
 * sub-areas whose name holds the keyword.
 */
public class LogicalResourceModel<T> extends PagedModel<T> {

    private final OSBAreaEntity mArea;
    private final int[] mTypes;
    private final String mKeyword;

    public LogicalResourceModel(OSBAreaEntity area, int[] types, String keyword) {
        mArea = area;
        mTypes = types;
        mKeyword = keyword;
    }

    /** True for a keyword search. */
    public boolean isSearch() {
        return mKeyword != null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Page<T> requestPage(int pageIndex, int pageSize, XCError error) {
        if (mArea == null) {
            // A null area gives an empty final page, so the list loads as empty instead of
            // failing.
            return new Page<>(new ArrayList<T>(), false);
        }
        OSBLogicalResourceListResult result = mArea.requestLogicalResourceList(mTypes, mKeyword,
                mKeyword != null, pageIndex, pageSize, error);
        if (result == null) {
            return null;
        }
        List<T> items = new ArrayList<>();
        for (IOSBLogicalResourceEntity entity : result.getList()) {
            // Unchecked cast: T must match the requested types. Because of erasure, a mismatch
            // shows up only later, as a ClassCastException where the items are read as T.
            items.add((T) entity);
        }
        return new Page<>(items, result.hasMore());
    }
}
