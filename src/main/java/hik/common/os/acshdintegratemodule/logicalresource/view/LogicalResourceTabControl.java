/*
 * Runs a resource tab with an area dropdown, a type dropdown, a three-column grid of resources
 * with pull-to-refresh and load-more, a select-all bar and an empty placeholder. create runs
 * onCreateView; the initView override finds the widgets, initData builds the adapters and the door
 * presenter on those widgets, and initListener wires listeners that use those adapters, so this
 * order is required. resourceType is shared by the type list, the paging listener and
 * getResourceType, and it picks which callback method serves each page request: ALL uses loadPage,
 * DOOR uses loadCachedPage, CAMERA uses refreshPage and UVSS uses loadNextPage. Door actions on
 * grid items go to DoorControlPresenter, and item taps go to the callback's showResource.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.access.display.holder.LogicalResourceAdapter;
import hik.common.os.acshdintegratemodule.access.display.presenter.DoorControlPresenter;
import hik.common.os.acshdintegratemodule.logicalresource.contract.ResourceListContract;
import hik.common.os.acshdintegratemodule.logicalresource.selection.SelectionHolder;
import hik.common.os.acshdintegratemodule.map.contract.DoorOperateContract;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

public class LogicalResourceTabControl extends BaseView implements
        View.OnClickListener,
        ResourceListContract.ResourceListView,
        DoorOperateContract.IView {
    private LinearLayout areaFilterItem;
    private TextView areaNameText;
    private ImageView areaMoreImage;
    private FrameLayout areaSelectLayout;
    private View areaListView;
    private LinearLayout typeFilterItem;
    private TextView typeText;
    private ImageView typeMoreImage;
    private FrameLayout typeListLayout;
    private ListView typeListView;
    private LogicalResourceTypeAdapter typeAdapter;
    private RelativeLayout selectLayout;
    private TextView selectAllText;
    private XRecyclerView resourceList;
    private LogicalResourceAdapter resourceAdapter;
    /**
     * Shared instance from SelectionHolder; only its selected count is read here, for the
     * select-all limit.
     */
    private ResourceSelectionManager selectionManager;
    private ImageView preloadImage;
    private LinearLayout emptyLayout;

    /**
     * Starts as ALL, but showTypes switches it to DOOR, and a tap in the type list overwrites it.
     */
    private LOGICAL_RESOURCE_TYPE resourceType = LOGICAL_RESOURCE_TYPE.ALL;

    /**
     * Gates the select-all tap; setMultiSelect sets it to the multi-select flag and setRefreshing
     * sets it to the opposite of the refreshing flag.
     */
    private boolean selectable = true;
    private DoorControlPresenter doorOperateControl;
    private GridLayoutManager layoutManager;
    /**
     * Must be set through setResourceListCallback before any refresh, load-more, type pick, item
     * tap or area tap, because those paths call it without a null check.
     */
    private ResourceListContract.ResourceListCallback control;

    private LogicalResourceTabControl(View view) {
        super(view);
    }

    /**
     * The private constructor means instances come only from here, so onCreateView has always run
     * before a caller gets one.
     */
    public static LogicalResourceTabControl create(View view) {
        LogicalResourceTabControl control = new LogicalResourceTabControl(view);
        control.onCreateView();
        return control;
    }


    @Override
    public void setResourceListCallback(ResourceListContract.ResourceListCallback control) {
        this.control = control;
    }

    @Override
    public void LoadFailedFinish(AlarmResource entity) {
        // Cancels the adapter's pending timer for an entity whose load failed.
        resourceAdapter.removePendingTimer(entity);
    }

    @Override
    public void clearResources() {
        // Ends both the pull-to-refresh and load-more indicators; the adapter's items stay
        // unchanged.
        resourceList.refreshComplete();
        resourceList.loadMoreComplete();
    }

    @Override
    public void selectResource(AlarmResource entity) {
        // A null entity is ignored; otherwise the adapter updates the door state shown for that
        // entity.
        if (entity != null)
            resourceAdapter.onDoorStateChanged(entity);
    }

    @Override
    public void showSnapshot(AlarmResource entity, Bitmap bmp) {

    }


    @Override
    public void showTypes(List<LOGICAL_RESOURCE_TYPE> types) {
        // With zero or one type there is nothing to choose from, so the filter stops taking taps
        // and loses its arrow. With two or more types, the pull-down drawable is set at the end of
        // the text at its intrinsic bounds.
        if (types.size() <= 1) {
            typeFilterItem.setClickable(false);
            typeText.setCompoundDrawables(null, null, null, null);
        } else {
            typeFilterItem.setClickable(true);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.os_hchd_acs_pulldown_selector);
            typeText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        // Whatever list is passed, DOOR becomes both the highlighted type and resourceType, so
        // later refresh and load-more requests go through loadCachedPage.
        typeAdapter.setTypes(types);
        typeAdapter.setSelectedType(LOGICAL_RESOURCE_TYPE.DOOR);
        resourceType = LOGICAL_RESOURCE_TYPE.DOOR;
        // The label follows resourceType, so after the assignment above it reads as the door
        // string.
        switch (resourceType) {
            case ALL:
                typeText.setText(R.string.os_hcm_Type);
                break;
            case DOOR:
                typeText.setText(R.string.os_hcm_Door);
                break;
            case CAMERA:
                typeText.setText(R.string.os_hcm_Camera);
                break;
            case UVSS:
                typeText.setText(R.string.os_hcm_CarCheckUnit);
                break;
        }
    }

    @Override
    public void showResources(List<AlarmResource> items, boolean hasMoreData) {
        // Hides the preload image on the first delivery of results.
        if (preloadImage.getVisibility() == View.VISIBLE) {
            preloadImage.setVisibility(View.GONE);
        }
        // Tells the list whether scrolling to the end may start a load-more.
        resourceList.setHasMore(hasMoreData);
        resourceAdapter.setItems(items);
        Logger.debug("LogicalResourceTabControl", "updateLogicalResourceList  data.size():" + items.size());
        // For example, an empty list shows the empty placeholder over the grid, and three items
        // hide it.
        if (items.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // While refreshing, select-all taps are ignored and the label reads DeselectAll. When
        // refreshing ends, taps are accepted again and the label reads SelectAll.
        selectable = !isRefreshing;
        selectAllText.setText(isRefreshing ? R.string.os_hcm_DeselectAll : R.string.os_hcm_SelectAll);
    }

    @Override
    public void updateSelection(boolean isMultiple, IArea area) {
        // Several selected areas get the generic Area label; otherwise the single area's name is
        // shown, so area must be non-null when isMultiple is false.
        if (isMultiple) {
            areaNameText.setText(R.string.os_hcm_Area);
        } else {
            areaNameText.setText(area.getName());
        }
    }

    @Override
    public void refreshResources() {
        // Redraws every bound item; the overload below passes only the changed items to the
        // adapter.
        resourceAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshResources(List<AlarmResource> items) {
        resourceAdapter.onItemsUpdated(items);
    }

    /**
     * This opens or closes the area dropdown and its highlight.
     */
    @Override
    public void setAreaListVisible(boolean visible) {
        if (visible) {
            areaFilterItem.setSelected(true);
            areaSelectLayout.setVisibility(View.VISIBLE);
        } else {
            areaFilterItem.setSelected(false);
            areaSelectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View getContentView() {
        // Hands out the area list container so the caller can put the area list's content into it.
        return areaListView;
    }

    @Override
    public void setTypeListVisible(boolean visible) {
        // Same pattern as setAreaListVisible, for the type dropdown.
        if (visible) {
            typeFilterItem.setSelected(true);
            typeListLayout.setVisibility(View.VISIBLE);
        } else {
            typeFilterItem.setSelected(false);
            typeListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public LOGICAL_RESOURCE_TYPE getResourceType() {
        return resourceType;
    }

    @Override
    public void setMultiSelect(boolean isMultiple) {
        // The select bar shows only in multi-select mode; the label is reset and the adapter
        // switches its item mode to match.
        selectLayout.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
        this.selectable = isMultiple;
        selectAllText.setText(R.string.os_hcm_SelectAll);
        resourceAdapter.refresh(isMultiple);
    }

    /**
     * Each of the four door actions first points the presenter at the tapped item and then sends
     * the operation. A holdingState of 0 goes through operateDoorIn, and any other value goes
     * through operateDoorOut.
     */
    public void setDoorOperateCallbacks() {
        resourceAdapter.setActionListener(new LogicalResourceAdapter.OnDoorActionListener() {
            @Override
            public void onOpenRequested(int holdingState, AlarmResource item) {
                doorOperateControl.setEntity(item);
                // For example, holdingState 0 sends operateDoorIn(OPEN), and holdingState 1 sends
                // operateDoorOut(OPEN).
                if (holdingState == 0) {
                    doorOperateControl.operateDoorIn(DOOR_OPERATION.OPEN);
                } else
                    doorOperateControl.operateDoorOut(DOOR_OPERATION.OPEN);
            }

            @Override
            public void onItemClicked(AlarmResource item) {
                control.showResource(item);
            }

            @Override
            public void onCloseRequested(int holdingState, AlarmResource item) {
                doorOperateControl.setEntity(item);
                if (holdingState == 0) {
                    doorOperateControl.operateDoorIn(DOOR_OPERATION.CLOSE);
                } else
                    doorOperateControl.operateDoorOut(DOOR_OPERATION.CLOSE);
            }

            @Override
            public void onHoldRequested(int holdingState, AlarmResource item) {
                doorOperateControl.setEntity(item);
                if (holdingState == 0) {
                    doorOperateControl.operateDoorIn(DOOR_OPERATION.KEEP_OPEN);
                } else
                    doorOperateControl.operateDoorOut(DOOR_OPERATION.KEEP_OPEN);
            }

            @Override
            public void onReleaseRequested(int holdingState, AlarmResource item) {
                doorOperateControl.setEntity(item);
                if (holdingState == 0) {
                    doorOperateControl.operateDoorIn(DOOR_OPERATION.KEEP_CLOSED);
                } else
                    doorOperateControl.operateDoorOut(DOOR_OPERATION.KEEP_CLOSED);
            }
        });
    }

    @Override
    public void setControl(DoorOperateContract.IControl control) {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showOrHideDoorInView(boolean show) {

    }

    @Override
    public void showOrHideDoorOutView(boolean show) {

    }

    public void setRefreshListeners() {
        resourceList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pending adapter timers are cleared before the first page is requested again.
                resourceAdapter.clearTimers();
                // Asks for PAGE_FIRST through the method matching the current type, using the same
                // mapping as the type list and load-more.
                switch (resourceType) {
                    case ALL:
                        control.loadPage(PAGE_SERIAL.PAGE_FIRST);
                        break;
                    case DOOR:
                        control.loadCachedPage(PAGE_SERIAL.PAGE_FIRST);
                        break;
                    case CAMERA:
                        control.refreshPage(PAGE_SERIAL.PAGE_FIRST);
                        break;
                    case UVSS:
                        control.loadNextPage(PAGE_SERIAL.PAGE_FIRST);
                        break;
                }

            }

            @Override
            public void onLoadMore() {
                // Same type-to-method mapping with PAGE_NEXT; unlike refresh, timers are left
                // running.
                switch (resourceType) {
                    case ALL:
                        control.loadPage(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case DOOR:
                        control.loadCachedPage(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case CAMERA:
                        control.refreshPage(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case UVSS:
                        control.loadNextPage(PAGE_SERIAL.PAGE_NEXT);
                        break;
                }

            }
        });
    }

    @Override
    protected void initData() {
        typeAdapter = new LogicalResourceTypeAdapter(getContext());
        typeListView.setAdapter(typeAdapter);
        resourceAdapter = new LogicalResourceAdapter(getContext());
        resourceList.setAdapter(resourceAdapter);
        // The presenter gets this view as its DoorOperateContract view.
        doorOperateControl = new DoorControlPresenter(this);
        selectionManager = SelectionHolder.getInstance();
    }

    @Override
    protected void initListener() {
        areaFilterItem.setOnClickListener(this);
        typeFilterItem.setOnClickListener(this);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row's type replaces resourceType. Each case logs an analytics event,
                // relabels the filter and requests PAGE_CACHE through that type's method.
                resourceType = typeAdapter.getType(i);
                switch (resourceType) {
                    case ALL:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SELECTALL);
                        typeText.setText(R.string.os_hcm_Type);
                        control.loadPage(PAGE_SERIAL.PAGE_CACHE);
                        break;
                    case DOOR:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_ACCESSPOINT);
                        typeText.setText(R.string.os_hcm_Door);
                        control.loadCachedPage(PAGE_SERIAL.PAGE_CACHE);
                        break;
                    case CAMERA:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SELECTCAMERA);
                        typeText.setText(R.string.os_hcm_Camera);
                        control.refreshPage(PAGE_SERIAL.PAGE_CACHE);
                        break;
                    case UVSS:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SELECTUVSS);
                        typeText.setText(R.string.os_hcm_CarCheckUnit);
                        control.loadNextPage(PAGE_SERIAL.PAGE_CACHE);
                        break;
                }
                // Marks the new type in the list, then closes the dropdown the same way
                // setTypeListVisible(false) does.
                typeAdapter.setSelectedType(resourceType);
                typeFilterItem.setSelected(false);
                typeListLayout.setVisibility(View.GONE);
            }
        });

        // Taps on the dim masks behind the dropdowns close them in onClick.
        findViewById(R.id.logical_resource_type_list_mask).setOnClickListener(this);
        findViewById(R.id.logical_resource_area_list_mask).setOnClickListener(this);
        selectAllText.setOnClickListener(this);

        // These run last because both attach listeners to views and adapters created earlier.
        setDoorOperateCallbacks();
        setRefreshListeners();
    }

    @Override
    protected void initView() {
        areaFilterItem = (LinearLayout) findViewById(R.id.logical_resource_filter_area_item);
        areaNameText = (TextView) findViewById(R.id.logical_resource_area_name_text);
        areaMoreImage = (ImageView) findViewById(R.id.logical_resource_area_more_image);
        areaSelectLayout = (FrameLayout) findViewById(R.id.logical_resource_area_select_layout);
        areaListView = findViewById(R.id.logical_resource_area_list);
        typeFilterItem = (LinearLayout) findViewById(R.id.logical_resource_filter_type_item);
        // The type filter starts hidden; showTypes changes only its clickability and arrow, not
        // its visibility.
        typeFilterItem.setVisibility(View.GONE);
        typeText = (TextView) findViewById(R.id.logical_resource_type_text);
        typeMoreImage = (ImageView) findViewById(R.id.logical_resource_type_more_image);
        typeListLayout = (FrameLayout) findViewById(R.id.logical_resource_type_list_layout);
        typeListView = (ListView) findViewById(R.id.logical_resource_type_list);
        selectLayout = (RelativeLayout) findViewById(R.id.logical_resource_select_layout);
        selectAllText = (TextView) findViewById(R.id.logical_resource_select_all_text);
        resourceList = (XRecyclerView) findViewById(R.id.logical_resource_list);
        // Three columns, with 10dp converted to pixels and used as both the horizontal and
        // vertical gap.
        layoutManager = new GridLayoutManager(getContext(), 3);
        resourceList.setLayoutManager(layoutManager);
        int spacing = ScreenUtil.dp2px(getContext(), 10.0F);
        resourceList.addItemDecoration(new GridSpacingDecoration(spacing, spacing));
        // zero item animation duration
        resourceList.getItemAnimator().setChangeDuration(0L);
        preloadImage = (ImageView) findViewById(R.id.logical_resource_preload_image);
        emptyLayout = (LinearLayout) findViewById(R.id.logical_resource_empty_layout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logical_resource_filter_area_item) {
            // Opening either dropdown first closes the other, so at most one is visible.
            if (typeListLayout.getVisibility() == View.VISIBLE) {
                setTypeListVisible(false);
            }
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_FILETERAREANAME);
            // Toggles the area list, then passes its new visibility to setLoading: opening it
            // sends true and closing it sends false.
            setAreaListVisible(areaSelectLayout.getVisibility() != View.VISIBLE);
            control.setLoading(areaSelectLayout.getVisibility() == View.VISIBLE);
        } else if (v.getId() == R.id.logical_resource_area_list_mask) {
            setAreaListVisible(false);
        } else if (v.getId() == R.id.logical_resource_filter_type_item) {
            if (areaSelectLayout.getVisibility() == View.VISIBLE) {
                setAreaListVisible(false);
            }
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_FILETERTYPE);
            setTypeListVisible(typeListLayout.getVisibility() != View.VISIBLE);
        } else if (v.getId() == R.id.logical_resource_type_list_mask) {
            setTypeListVisible(false);
        } else if (v.getId() == R.id.logical_resource_select_all_text) {
            // While selectable and at 64 or more selected items, the only reaction here is a toast
            // saying no more can be selected.
            if (selectable) {
                if (selectionManager.getSelectedCount() >= 64) {
                    showToast(getString(R.string.os_hcm_NoMoreSelected));
                }
            }
        }
    }

}
