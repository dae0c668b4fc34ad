/*
 * Interfaces between search pages and their host: the host exposes a filter button that pages
 * update, and pages implement only the SearchView hooks they need, all of which default to no-ops.
 */
package hik.business.os.HikcentralHD.retrieval.common.contract;

/**
 * 检索页面契约：检索页与宿主（RetrievalActivity）之间的筛选按钮交互
 */
public interface AccessControlContract {

    /**
     * 宿主标题栏的筛选按钮
     */
    interface FilterListener {
        void updateFilterButton(boolean visible, boolean selected);
    }

    /**
     * 检索页面；各页面只实现自己用到的方法
     */
    interface SearchView {

        /**
         * 标题栏筛选按钮被点击：显示或隐藏条件面板
         */
        default void onFilterSelected(boolean selected) {
            // The default delegates to setConditionVisible, so a page that overrides only that
            // method still responds to the filter button.
            setConditionVisible(selected);
        }

        default void setSearchEnabled(boolean enabled) {
        }

        default void setLoading(boolean loading) {
        }

        default void setConditionVisible(boolean visible) {
        }
    }
}
