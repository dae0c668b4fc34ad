/*
 * Tells a paged query which page to fetch: the cached page, the first, the next or the previous.
 */
package hik.business.os.HikcentralMobile.core.constant;

/**
 * 分页请求：缓存页、第一页、下一页、上一页。
 */
public enum PAGE_SERIAL {
    PAGE_CACHE,
    PAGE_FIRST,
    PAGE_NEXT,
    PAGE_PREVIOUS
}
