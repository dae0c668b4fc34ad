/*
 * Drives a resource selection panel: a title showing the selected count, a select-all button, site
 * and area filter panels, a paged resource list and an OK button. User actions go to the
 * ResourceSelectContract.SelectionListener presenter: clicks, refresh and load-more paging, and
 * item checks. The presenter pushes state back through the contract methods, which update texts,
 * panels and the LogicalResourceAdapter. The select mode decides the layout and the limits. Mode 4
 * shows a one-column list with a site filter, no select-all and a 64-item cap; mode 1 is capped at
 * 16; other modes get two columns. setSelectionListener must be called before any user
 * interaction, because every handler calls the presenter.
 */
package hik.common.os.acshdintegratemodule.common.resource;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Locale;

/**
 * Description: 通道选择<br>
 */
public class LogicalResourceView extends BaseView implements View.OnClickListener, ResourceSelectContract.ResourceSelectView {
    private static final int LIST_COLUMN = 2;
    private int selectMode;
    private TextView titleText;
    private TextView selectAllText;
    private LinearLayout siteFilterItem;
    private TextView siteNameText;
    private ImageView siteMoreImage;
    private RelativeLayout siteSelectLayout;

    private LinearLayout areaFilterItem;
    private TextView areaNameText;
    private ImageView areaMoreImage;
    private FrameLayout areaSelectLayout;
    private View areaListView;
    private XRecyclerView resourceList;
    private TextView okText;
    private LogicalResourceAdapter adapter;

    private ResourceSelectContract.SelectionListener presenter;
    /**
     * Holds the action the select-all button performs next: true means the next click selects all.
     * setAllChecked keeps it as the inverse of the checked state.
     */
    private boolean isSelectAll = true;

    /**
     * The mode is stored before newInstance calls onCreateView, so initView and initData already
     * see the right selectMode.
     */
    private LogicalResourceView(View parent, int mode) {
        super(parent);
        setSelectMode(mode);
    }

    public static LogicalResourceView newInstance(View root, int mode) {
        LogicalResourceView view = new LogicalResourceView(root, mode);
        view.onCreateView();
        return view;
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.logical_resource_title_text);
        selectAllText = (TextView) findViewById(R.id.logical_resource_select_all_text);
        siteFilterItem = (LinearLayout) findViewById(R.id.logical_resource_filter_site_item);
        siteNameText = (TextView) findViewById(R.id.logical_resource_site_name_text);
        siteMoreImage = (ImageView) findViewById(R.id.logical_resource_site_more_image);
        siteSelectLayout = (RelativeLayout) findViewById(R.id.site_select_layout);
        areaFilterItem = (LinearLayout) findViewById(R.id.logical_resource_filter_area_item);
        areaNameText = (TextView) findViewById(R.id.logical_resource_area_name_text);
        areaMoreImage = (ImageView) findViewById(R.id.logical_resource_area_more_image);
        areaSelectLayout = (FrameLayout) findViewById(R.id.logical_resource_area_select_layout);
        areaListView = findViewById(R.id.logical_resource_area_list);
        resourceList = (XRecyclerView) findViewById(R.id.logical_resource_list);
        okText = (TextView) findViewById(R.id.logical_resource_select_ok_text);
        GridLayoutManager layoutManager;
        // Mode 4 gets a single-column grid and shows the site filter; all other modes use
        // LIST_COLUMN columns and show select-all.
        if (selectMode == 4) {
            layoutManager = new GridLayoutManager(getContext(), 1);
            siteFilterItem.setVisibility(View.VISIBLE);
            selectAllText.setVisibility(View.GONE);
        } else {
            siteFilterItem.setVisibility(View.GONE);
            layoutManager = new GridLayoutManager(getContext(), LIST_COLUMN);
            selectAllText.setVisibility(View.VISIBLE);
        }

        // Without RSM support in the license, the site filter is hidden in every mode, overriding
        // the mode 4 setting above.
        if(!OSBServer.getLicenseDetails().isRsmSupport()){
            siteFilterItem.setVisibility(View.GONE);
        }

        resourceList.setLayoutManager(layoutManager);
    }

    @Override
    public View getResourceView() {
        // The site selection container is handed out so the presenter can place the site list into
        // it.
        return siteSelectLayout;
    }

    @Override
    public void setSelectedCount(int size) {
        if (size > 0) {
            // With size 3 this formats the Selected label followed by "(3)"; the number uses the
            // default locale.
            titleText.setText(String.format(Locale.getDefault(), "%s(%d)", getString(R.string.os_hcm_Selected), size));
        } else {
            titleText.setText(getString(R.string.os_hcm_Unselected));
        }

    }

    @Override
    public void setSelectionListener(ResourceSelectContract.SelectionListener listener) {
        presenter = listener;
    }

    @Override
    public void setSite(OSBSiteEntity site) {
        if (site != null) {
            siteNameText.setText(site.getName());
        }
    }

    @Override
    public void showItems(List<AlarmResource> resources) {
        // The list goes to setSelectedAndEnabledItems, while showItemsWithState replaces the items
        // and also updates the load-more state.
        adapter.setSelectedAndEnabledItems(resources);
    }

    @Override
    public void showItemsWithState(List<AlarmResource> resources, boolean hasMore) {
        resourceList.setHasMore(hasMore);
        adapter.setItems(resources);
    }

    @Override
    public void setAreaPanelVisible(boolean visible) {
        if (visible) {
            areaFilterItem.setSelected(true);
            areaSelectLayout.setVisibility(View.VISIBLE);
        } else {
            areaFilterItem.setSelected(false);
            areaSelectLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setAreaSelected(boolean selectedAll, IArea area) {
        if (selectedAll) {
            areaNameText.setText(R.string.os_hcm_Area);
        } else {
            // area is read only when selectedAll is false, so callers must pass a non-null area in
            // that case.
            areaNameText.setText(area.getName());
        }
    }

    @Override
    public View getAreaView() {
        return areaListView;
    }

    public void setSelectMode(int mode) {
        this.selectMode = mode;
    }

    @Override
    protected void initListener() {
        selectAllText.setOnClickListener(this);
        areaFilterItem.setOnClickListener(this);
        siteFilterItem.setOnClickListener(this);
        findViewById(R.id.logical_resource_area_list_mask).setOnClickListener(this);
        resourceList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.onLoadPage(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {
                presenter.onLoadPage(PAGE_SERIAL.PAGE_NEXT);
            }
        });

        adapter.setSelectListener(new LogicalResourceAdapter.ItemSelectListener() {

            @Override
            public void onItemSelected(boolean selected, AlarmResource alarmResource) {
                // The count is checked before the new item is added: in mode 1 with 16 already
                // selected, a 17th check is refused with a toast. Unchecking always reaches the
                // presenter, and other modes have no cap.
                if (selectMode == 1 && selected && adapter.getSelectedCount() >= 16) {
                    showToast(getString(R.string.os_hcm_NoMoreSelected));
                } else if (selectMode == 4 && selected && adapter.getSelectedCount() >= 64) {
                    showToast(getString(R.string.os_hcm_NoMoreSelected));
                } else {
                    presenter.onItemSelected(selected, alarmResource);
                }
            }
        });
        okText.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        adapter = new LogicalResourceAdapter(getContext(), selectMode);
        adapter.setShape(selectMode);
        resourceList.setAdapter(adapter);
    }

    @Override
    public void setAllChecked(boolean allChecked) {
        // For example, setAllChecked(true) sets isSelectAll to false and the text to Deselect All,
        // so the next click sends false to onAllSelectChanged.
        isSelectAll = !allChecked;
        if (allChecked) {
            selectAllText.setText(R.string.os_hcm_DeselectAll);
        } else {
            selectAllText.setText(R.string.os_hcm_SelectAll);
        }
    }


    @Override
    public void hideLoading() {
        // Both completions are signalled because this method cannot tell whether a refresh or a
        // load-more started the loading.
        resourceList.refreshComplete();
        resourceList.loadMoreComplete();
    }

    @Override
    public void setSiteFilterSelected(boolean selected) {
        if (selected) {
            siteFilterItem.setSelected(true);
        } else {
            siteFilterItem.setSelected(false);
        }
    }

    @Override
    public void setSelectedItems(List<AlarmResource> items) {
        adapter.setSelectedItems(items);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logical_resource_select_all_text) {
            //超过数量再次全选，提示设备数量超限
            if (((selectMode == 1) && isSelectAll
                    && adapter.getSelectedCount() >= 16) || ((selectMode == 4) && isSelectAll && adapter.getSelectedCount() >= 64)) {
                showToast(getString(R.string.os_hcm_NoMoreSelected));
            } else {
                presenter.onAllSelectChanged(isSelectAll);
            }


        } else if (v.getId() == R.id.logical_resource_filter_site_item) {
            // An open area panel is closed first, and the presenter is told, so that only one
            // filter panel is shown at a time.
            if (areaSelectLayout.getVisibility() == View.VISIBLE) {
                setAreaPanelVisible(false);
                presenter.onAreaPanelToggled(false);
            }

            // This method does not change siteSelectLayout's visibility; the flag passed is the
            // opposite of its current visibility, and the presenter acts on it.
            setSiteFilterSelected(siteSelectLayout.getVisibility() != View.VISIBLE);
            presenter.onSitePanelToggled(siteSelectLayout.getVisibility() != View.VISIBLE);

        } else if (v.getId() == R.id.logical_resource_filter_area_item) {
            if (siteSelectLayout.getVisibility() == View.VISIBLE) {
                setSiteFilterSelected(false);
                presenter.onSitePanelToggled(false);
            }
            setAreaPanelVisible(areaSelectLayout.getVisibility() != View.VISIBLE);
            // This reports the visibility after setAreaPanelVisible, meaning the panel's new state.
            presenter.onAreaPanelToggled(areaSelectLayout.getVisibility() == View.VISIBLE);

        } else if (v.getId() == R.id.logical_resource_area_list_mask) {
            // Tapping the mask closes the area panel without notifying the presenter, unlike the
            // area filter toggle.
            setAreaPanelVisible(false);

        } else if (v.getId() == R.id.logical_resource_select_ok_text) {
            presenter.onConfirm();
        }
    }
}
