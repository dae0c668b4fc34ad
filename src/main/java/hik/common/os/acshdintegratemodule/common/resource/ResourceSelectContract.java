/*
 * Pairs the resource picker's view with the listener it reports to. The presenter pushes items,
 * site, area state and selection through ResourceSelectView, and the view reports panel toggles,
 * paging, item taps, select-all and confirm through SelectionListener.
 */
package hik.common.os.acshdintegratemodule.common.resource;

import android.view.View;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.List;

public interface ResourceSelectContract {
    interface ResourceSelectView {
        void showItems(List<AlarmResource> items);
        /**
         * isLoadAll is taken from the model's isLoadAll flag for the same list.
         */
        void showItemsWithState(List<AlarmResource> items, boolean isLoadAll);
        void setSite(OSBSiteEntity site);
        void setSelectionListener(SelectionListener listener);
        void setAreaPanelVisible(boolean isVisible);
        /**
         * area may be null; the presenter passes null with true after setting a root area.
         */
        void setAreaSelected(boolean isSelected, IArea area);
        void setSelectedCount(int count);
        void setSelectedItems(List<AlarmResource> selected);
        void setSiteFilterSelected(boolean isSelected);
        void hideLoading();
        void setAllChecked(boolean isChecked);

        /**
         * Containers that the presenter hands to the area selector and the site search view.
         */
        View getAreaView();
        View getResourceView();
    }

    interface SelectionListener {
        void onAreaPanelToggled(boolean isExpanded);
        void onAllSelectChanged(boolean checked);
        void onSitePanelToggled(boolean checked);
        void onLoadPage(PAGE_SERIAL serial);
        void onItemSelected(boolean isSelect, AlarmResource resource);
        void onConfirm();
    }
}
