/*
 * Pages through the server's face groups for PagedModel by calling the static group-list service
 * once for each page.
 */
package hik.business.os.HikcentralMobile.core.model.manager;

import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroupService;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * The face groups of the server, page by page.
 */
public class FacialMatchGroupPage extends PagedModel<OSVFacialMatchGroup> {

    @Override
    protected Page<OSVFacialMatchGroup> requestPage(int pageIndex, int pageSize, XCError error) {
        OSVFacialMatchGroupResult result = OSVFacialMatchGroupService.requestFacialMatchGroupList(pageIndex, pageSize, error);
        // A null service result becomes a null page.
        return result == null ? null : new Page<>(result.getList(), result.hasMore());
    }

    public ArrayList<OSVFacialMatchGroup> getGroups() {
        // A new ArrayList is built on each call, so a caller can add to it or remove from it
        // without changing the list the model holds.
        return new ArrayList<>(getItems());
    }
}
