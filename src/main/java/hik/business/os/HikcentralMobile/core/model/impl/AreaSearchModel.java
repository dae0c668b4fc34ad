/*
 * Pages through a keyword search of the sub-areas below a root area.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.param.OSBAreaListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * The areas under a root area whose name holds a keyword.
 */
public class AreaSearchModel extends PagedModel<OSBAreaEntity> {

    private final OSBAreaEntity mRootArea;
    private final String mKeyword;

    public AreaSearchModel(OSBAreaEntity rootArea, String keyword) {
        mRootArea = rootArea;
        mKeyword = keyword;
    }

    @Override
    protected Page<OSBAreaEntity> requestPage(int pageIndex, int pageSize, XCError error) {
        // With no root area the search yields one empty, final page instead of failing, so the
        // list shows nothing and stops asking for more.
        if (mRootArea == null) {
            return new Page<>(new ArrayList<OSBAreaEntity>(), false);
        }
        OSBAreaListResult result = mRootArea.searchSubAreaList(mKeyword, pageIndex, pageSize, error);
        // A null SDK result is passed up as a failed page. PagedModel then keeps its current list
        // and returns false.
        return result == null ? null : new Page<>(result.getList(), result.hasMore());
    }
}
