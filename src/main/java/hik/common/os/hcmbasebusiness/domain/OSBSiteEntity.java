/*
 * Native-backed site whose details are fetched by requestSiteInfo and whose resource tree starts
 * at getRootArea.
 */
package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSBSiteEntity</dt>
 * <dd>Description: 站点 </dd>
 */
public class OSBSiteEntity {

    public native String getID();

    public native String getName();

    /**
     * Can be checked against a minimum with SemVerUtils.compareTo, which treats an empty version
     * as too old.
     */
    public native String getVersion();

    /**
     * @return 是否为远程站点 (RSM)
     */
    public native boolean isRemoteSite();

    /**
     * @return 站点根区域
     */
    public native OSBAreaEntity getRootArea();

    /**
     * 从服务器获取站点信息
     */
    public native boolean requestSiteInfo(XCError error);
}
