/*
 * Native-backed area node in a site's resource tree. Navigation runs upward through getParentArea
 * until it returns null at the root. Going down or sideways uses paged requests whose
 * OSBAreaListResult.hasMore tells whether to fetch the next page, e.g. pageIndex 1, then 2, while
 * hasMore stays true. Resource requests filter by type and keyword, optionally across sub-areas,
 * and return an OSBLogicalResourceListResult. Failures are reported through the XCError argument.
 */
package hik.common.os.hcmbasebusiness.domain;

import hik.common.os.hcmbasebusiness.param.OSBAreaListResult;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 * <dt>OSBAreaEntity</dt>
 * <dd>Description: 区域 (资源目录) </dd>
 * </dl>
 * Every member is native. Pages are counted from 1.
 */
public class OSBAreaEntity {

    public native String getID();

    public native String getName();

    /**
     * @return 区域所属站点
     */
    public native OSBSiteEntity getSite();

    /**
     * @return 上级区域, 根区域为null
     */
    public native OSBAreaEntity getParentArea();

    /**
     * Lets a caller skip requestSubAreaList for an area without children.
     */
    public native boolean hasSubArea();

    /**
     * 获取下级区域
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @param error     错误
     * @return 下级区域列表
     */
    public native OSBAreaListResult requestSubAreaList(int pageIndex, int pageSize, XCError error);

    /**
     * 按名称搜索该区域下 (各级) 的区域
     *
     * @param keyword   关键字
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @param error     错误
     * @return 区域列表
     */
    public native OSBAreaListResult searchSubAreaList(String keyword, int pageIndex, int pageSize, XCError error);

    /**
     * 获取该区域的逻辑资源
     *
     * @param resourceTypes  逻辑资源类型 {@link hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType}, 空为全部
     * @param keyword        名称关键字, 空为全部
     * @param includeSubArea 是否包含下级区域的资源
     * @param pageIndex      页码
     * @param pageSize       每页数量
     * @param error          错误
     * @return 逻辑资源列表
     */
    public native OSBLogicalResourceListResult requestLogicalResourceList(int[] resourceTypes, String keyword, boolean includeSubArea, int pageIndex, int pageSize, XCError error);
}
