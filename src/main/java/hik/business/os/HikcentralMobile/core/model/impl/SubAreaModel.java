/*
 * Pages through the sub-areas of one area for PagedModel, asking that area for each page; a null
 * result from the area becomes a null page.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.param.OSBAreaListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * The sub-areas of an area.
 */
public class SubAreaModel extends PagedModel<OSBAreaEntity> {

    private final OSBAreaEntity mArea;

    public SubAreaModel(OSBAreaEntity area) {
        mArea = area;
    }

    @Override
    protected Page<OSBAreaEntity> requestPage(int pageIndex, int pageSize, XCError error) {
        // mArea is used on every page request, so it must not be null.
        OSBAreaListResult result = mArea.requestSubAreaList(pageIndex, pageSize, error);
        return result == null ? null : new Page<>(result.getList(), result.hasMore());
    }
}
