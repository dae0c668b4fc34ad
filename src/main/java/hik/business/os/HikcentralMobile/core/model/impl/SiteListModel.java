/*
 * Pages through the sites of the logged-in user by supplying requestPage to PagedModel, which
 * drives the paging and holds the loaded items. The public constructor passes a null keyword,
 * which lists every site. A subclass can pass a keyword, which is sent with each server request to
 * narrow the list.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;
import hik.common.os.hcmbasebusiness.param.OSBSiteListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * The sites of the logged-in user, or with a keyword those whose name holds it.
 */
public class SiteListModel extends PagedModel<OSBSiteEntity> {

    private final String mKeyword;

    public SiteListModel() {
        this(null);
    }

    protected SiteListModel(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected Page<OSBSiteEntity> requestPage(int pageIndex, int pageSize, XCError error) {
        OSBUserEntity user = OSBServer.getLoginUser();
        // Without a logged-in user there is no one to ask, so no request is made and null is
        // returned, the same as when the request itself gives nothing back.
        if (user == null) {
            return null;
        }
        OSBSiteListResult result = user.requestSiteList(mKeyword, pageIndex, pageSize, error);
        return result == null ? null : new Page<>(result.getList(), result.hasMore());
    }

    public List<OSBSiteEntity> getSites() {
        return getItems();
    }

    public List<OSBSiteEntity> getSiteList() {
        return getItems();
    }
}
