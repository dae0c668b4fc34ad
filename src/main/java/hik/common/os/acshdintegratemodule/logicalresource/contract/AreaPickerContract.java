/*
 * Declares the area picker's view, which extends MvpView and shows search history and paged lists
 * of Site, and the callback it reports user actions to. The callback is handed over through
 * setAreaPickerCallback, and both list calls take a canLoadMore flag alongside the items.
 */
package hik.common.os.acshdintegratemodule.logicalresource.contract;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.Site;

import java.util.List;

/**
 * 区域选择控制协议头 <br />
 */
public interface AreaPickerContract {

    interface AreaPickerCallback {

        void onBack();

        void onSearch(String keyword);

        void onPageChanged(PAGE_SERIAL page);

        void onAreaSelected(Site item);

        void onCancel();

        void onSearchPage(String keyword, PAGE_SERIAL page);

    }

    interface AreaPickerView extends MvpView {

        void setAreaPickerCallback(AreaPickerCallback callback);

        void showHistory(List<String> list);

        void showAreas(List<Site> list, boolean canLoadMore);

        void showEmpty();

        void togglePicker();


        void selectArea(Site item);

        void clearSelection();

        void appendAreas(List<Site> list, boolean canLoadMore);

        void setPickerVisible(boolean visible);
    }
}
