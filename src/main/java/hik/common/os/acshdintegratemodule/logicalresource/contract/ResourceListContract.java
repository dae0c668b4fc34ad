/*
 * Declares the logical resource list view and the callback that drives it.
 * LogicalResourcePresenter implements the callback, binds itself through setResourceListCallback
 * and pushes lists, types, selection and snapshots to the view. Its load calls pass PAGE_CACHE to
 * try cached data first.
 */
package hik.common.os.acshdintegratemodule.logicalresource.contract;

import android.graphics.Bitmap;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;

import java.util.List;

/**
 * 逻辑资源列表
 */
public interface ResourceListContract {

    /**
     * In LogicalResourcePresenter, loadPage serves the ALL type, refreshPage cameras and
     * loadCachedPage doors, each reading its area from the area selector.
     */
    interface ResourceListCallback {
        // 显示资源列表
        void loadPage(PAGE_SERIAL page);

        // 显示资源信息
        void showResource(AlarmResource resource);

        // 设置加载状态
        void setLoading(boolean loading);

        void refreshPage(PAGE_SERIAL page);

        // 刷新列表
        void loadCachedPage(PAGE_SERIAL page);

        void loadNextPage(PAGE_SERIAL page);


    }


    /**
     * The presenter binds itself through setResourceListCallback when it is constructed.
     */
    interface ResourceListView extends MvpView {

        // 显示资源列表
        void showResources(List<AlarmResource> list, boolean hasMore);

        // 显示资源筛选类型
        void showTypes(List<LOGICAL_RESOURCE_TYPE> list);

        // 获取资源列表类型
        LOGICAL_RESOURCE_TYPE getResourceType();

        void clearResources();

        void selectResource(AlarmResource resource);

        void setTypeListVisible(boolean visible);

        void setAreaListVisible(boolean visible);

        void setResourceListCallback(ResourceListCallback callback);

        /**
         * LogicalResourcePresenter passes whether every item shown is already in the shared
         * selection.
         */
        void setRefreshing(boolean refreshing);

        /**
         * Called with true and null when a new area is set, and with the picked area after a pick.
         */
        void updateSelection(boolean selected, IArea item);

        /**
         * The presenter builds its area selector's view from this.
         */
        View getContentView();

        void showSnapshot(AlarmResource resource, Bitmap bitmap);

        void refreshResources();

        /**
         * Redraws the rows shown with their items' current states; unlike showResources it keeps
         * the list as it is.
         */
        void refreshResources(List<AlarmResource> list);

        void setMultiSelect(boolean multiSelect);

    }
}
