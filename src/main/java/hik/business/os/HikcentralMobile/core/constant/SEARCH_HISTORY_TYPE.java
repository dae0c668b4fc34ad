/*
 * Splits search history in two. SearchHistoryManager keys storage by name(), so renaming a
 * constant orphans its saved list.
 */
package hik.business.os.HikcentralMobile.core.constant;

/**
 * 搜索历史的分类：资源搜索、站点搜索。
 */
public enum SEARCH_HISTORY_TYPE {
    RESOURCE,
    SITE
}
