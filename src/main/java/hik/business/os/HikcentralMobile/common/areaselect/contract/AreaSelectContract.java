package hik.business.os.HikcentralMobile.common.areaselect.contract;

import hik.business.os.HikcentralMobile.core.base.MvpPresenter;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;

/**
 * IArea select view and presenter interface
 */
public interface AreaSelectContract {

    /**
     * View side of the area picker. Each page lists the children of one area and is indexed by
     * level; level -1 stands for the root load.
     */
    interface AreaSelectView extends MvpView<AreaSelectPresenter> {

        /**
         * Show  area list page of [areaLevel], which the IArea is [area](list items of one level will show in one page)
         * @param areaLevel Show page level
         */
        void showPage(int  areaLevel, IArea area);

        /**
         * Clear all pages and collapse to [areaLevel], Make [area] page lastly at  [areaLevel]
         */
        void collapseTo(int areaLevel, IArea area);

        /**
         * Refresh data of the [areaLevel] page
         */
        void refreshPage(int areaLevel, IArea area);

        /**
         * Add data of the [areaLevel] page
         */
        void appendPage(int areaLevel, IArea area);

        /**
         * Show error message
         * @param message error message
         */
        void showError(String message);

        /**
         * Get current level area list page
         * @return current level
         */
        int getCurrentLevel();

        /**
         * Adjust level of IArea page and add selected IArea
         * Level under [areaLevel] will not change, all of the level over [areaLevel] will be cleared.
         * If [areaLevel] is negative, all pages are cleared and the root page is loaded again.
         */
        void resetLevel(IArea area, int areaLevel);

        /**
         * Hide IArea Select View
         */
        void hide();
    }

    /**
     * Presenter side. The levels passed in are the page indexes the view holds, and each load
     * answers later by calling back into the view.
     */
    interface AreaSelectPresenter extends MvpPresenter {

        /**
         * Load the next page of children of the [areaLevel] page
         */
        void loadChildren(int areaLevel);

        /**
         * Load first page of children of [parent] for the [areaLevel] page
         * @param parent must be an OSBAreaEntity
         */
        void loadFirstPage(int areaLevel, IArea parent);

        /**
         * make selection item being selected
         * update child as the currently item
         */
        void selectItem(int areaLevel);
    }
}
