package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;
import hik.common.os.hcmbasebusiness.param.OSBSiteListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSBUserEntity</dt>
 * <dd>Description: 登录用户 </dd>
 */
public class OSBUserEntity {

    /**
     * @return 用户的根区域 (本站点)
     */
    public native OSBAreaEntity getRootArea();

    /**
     * @return 本站点会话信息
     */
    public native OSBSessionInfo getSessionInfo();

    /**
     * 获取远程站点会话信息
     */
    public native OSBSessionInfo requestRemoteSiteSessionInfo(OSBSiteEntity site, XCError error);

    /**
     * 获取用户可见的站点 (页码从1开始)
     *
     * @param keyword   名称关键字, 空为全部
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @param error     错误
     * @return 站点列表
     */
    public native OSBSiteListResult requestSiteList(String keyword, int pageIndex, int pageSize, XCError error);

    /**
     * 获取用户收藏的逻辑资源 (页码从1开始)
     *
     * @param resourceTypes 逻辑资源类型
     * @param pageIndex     页码
     * @param pageSize      每页数量
     * @param error         错误
     * @return 收藏的资源列表
     */
    public native OSBLogicalResourceListResult requestFavoriteList(int[] resourceTypes, int pageIndex, int pageSize, XCError error);
}
