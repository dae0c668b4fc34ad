/*
 * Declares the callback a condition panel uses to report whether it is shown and whether a search
 * is running.
 */
package hik.business.os.HikcentralHD.retrieval.common.filter;

/**
 * 条件面板契约
 */
public interface FilterContract {

    interface FilterListener {
        /**
         * @param visible    条件面板是否显示
         * @param searchMode 是否处于检索状态
         */
        void onSearchModeChanged(boolean visible, boolean searchMode);
    }
}
