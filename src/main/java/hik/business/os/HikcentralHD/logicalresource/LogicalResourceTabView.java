/*
 * Implements LogicalResourceView for the tab. The presenter pushes areas, type tabs, resource
 * pages, selections and pictures into it. The view calls back into the presenter to load pages,
 * request pictures, play, open maps and toggle selection. The current type decides which presenter
 * load runs. loading and hasMore gate paging, so scrolling to the last card asks for at most one
 * next page at a time. Pictures are cached per resource and requested only once until release().
 * setPresenter must be called before the cards bind, because bind uses the presenter directly;
 * load simply returns without one.
 */
package hik.business.os.HikcentralHD.logicalresource;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.launch.param.InitParam;
import hik.business.os.HikcentralMobile.logicalresource.common.manager.TitleBarController;
import hik.business.os.HikcentralMobile.logicalresource.constant.TitleBarAction;
import hik.business.os.HikcentralMobile.logicalresource.ui.contract.LogicalResourceContract;
import hik.business.os.HikcentralMobile.logicalresource.ui.contract.LogicalResourceView;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 资源tab的视图：区域按钮与区域面板、资源类型页签、资源宫格（分页、多选）、标题栏的"选择"。
 * 点击资源预览（第三方资源打开其操作页），卡片上可回放或在地图上打开。
 */
public class LogicalResourceTabView implements LogicalResourceView, View.OnClickListener {

    private final Context context;
    private final View titleSelectText;
    private final TextView areaText;
    private final View areaList;
    private final LinearLayout typeLayout;
    private final TextView playText;
    private final TextView emptyText;
    private final RecyclerView list;
    private final ResourceAdapter adapter = new ResourceAdapter();
    /**
     * Pictures by resource, filled by setCameraImage and read when a card binds.
     */
    private final Map<AlarmResource, Bitmap> images = new HashMap<>();
    /**
     * Resources whose picture has already been asked for, so a card that rebinds while its picture
     * is still on its way does not ask again.
     */
    private final Set<AlarmResource> imageRequested = new HashSet<>();
    private LogicalResourceContract presenter;
    /**
     * Kept in step with typeLayout: the child at index i is the tab for types.get(i), which
     * selectType relies on.
     */
    private List<LOGICAL_RESOURCE_TYPE> types = new ArrayList<>();
    /**
     * The current type decides which presenter load method runs, and it survives a new type list
     * if that list still offers it.
     */
    private LOGICAL_RESOURCE_TYPE type = LOGICAL_RESOURCE_TYPE.CAMERA;
    private boolean selectionEnabled;
    /**
     * Set by load and cleared by showResources, stopRefreshing or setLoading(false); while it is
     * true the scroll listener asks for nothing.
     */
    private boolean loading;
    private boolean hasMore;

    public LogicalResourceTabView(View titleView, View rootView) {
        context = rootView.getContext();
        titleSelectText = titleView.findViewById(R.id.title_select_text);
        areaText = (TextView) rootView.findViewById(R.id.resource_area_text);
        areaList = rootView.findViewById(R.id.resource_area_list);
        typeLayout = (LinearLayout) rootView.findViewById(R.id.resource_type_layout);
        playText = (TextView) rootView.findViewById(R.id.resource_play_text);
        emptyText = (TextView) rootView.findViewById(R.id.resource_empty_text);
        list = (RecyclerView) rootView.findViewById(R.id.resource_list);
        // Four cards per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // The next page is asked for when the last card comes into sight.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With 20 cards loaded, the next page is asked for once position 19 is visible,
                // provided the last reply said there was more and no load is running.
                if (hasMore && !loading && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(PAGE_SERIAL.PAGE_NEXT);
                }
            }
        });
        areaText.setOnClickListener(this);
        playText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == areaText) {
            // The area button toggles the panel through the presenter, based on whether the panel
            // is showing now.
            presenter.setAreaSelectVisible(areaList.getVisibility() != View.VISIBLE);
        } else if (v == playText) {
            // Plays the selected resources live; the button is enabled only when at least one
            // resource is selected.
            presenter.playLive();
        }
    }

    private void load(PAGE_SERIAL serial) {
        if (presenter == null) {
            return;
        }
        // Marks a load as running before the call, so scrolling during the request cannot start
        // another.
        loading = true;
        switch (type) {
            case ALL:
                presenter.loadAllResources(serial);
                break;
            case DOOR:
                presenter.loadDoors(serial);
                break;
            case ELEVATOR:
                presenter.loadElevators(serial);
                break;
            case RADAR:
                presenter.loadRadars(serial);
                break;
            case UVSS:
                presenter.loadUvss(serial);
                break;
            case THIRD_PARTY:
                presenter.loadThirdParty(serial);
                break;
            // CAMERA, and any type without its own case, loads cameras.
            default:
                presenter.loadCameras(serial);
                break;
        }
    }

    private void selectType(LOGICAL_RESOURCE_TYPE newType) {
        type = newType;
        for (int i = 0; i < typeLayout.getChildCount(); i++) {
            // Only the tab at the new type's index is marked selected; the others are unmarked.
            typeLayout.getChildAt(i).setSelected(types.get(i) == newType);
        }
    }

    @Override
    public void setPresenter(LogicalResourceContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setInitParam(InitParam param) {
    }

    @Override
    public View getAreaSelectContainer() {
        return areaList;
    }

    /** A null area is the area the tab was opened with: all of its resources. */
    @Override
    public void setCurrentArea(boolean isRoot, IArea area) {
        // Only a real area starts a first-page load; a null one just changes the label.
        areaText.setText(area == null ? context.getString(R.string.os_hcm_All) : area.getName());
        if (area != null) {
            load(PAGE_SERIAL.PAGE_FIRST);
        }
    }

    /** One tab a type; the first is shown. */
    @Override
    public void setResourceTypes(List<LOGICAL_RESOURCE_TYPE> types) {
        // A copy is kept, so later changes to the caller's list cannot break the index match with
        // the tabs.
        this.types = new ArrayList<>(types);
        typeLayout.removeAllViews();
        for (final LOGICAL_RESOURCE_TYPE item : types) {
            TextView tab = new TextView(context);
            tab.setText(item.getResId());
            // Padding is in pixels, 24 on each side.
            tab.setPadding(24, 0, 24, 0);
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setTextColor(context.getResources().getColorStateList(R.color.os_hchd_resource_type_text));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab already shown does nothing; tapping another tab empties the
                    // grid and loads that type with PAGE_CACHE.
                    if (item != type) {
                        selectType(item);
                        clearResources();
                        load(PAGE_SERIAL.PAGE_CACHE);
                    }
                }
            });
            typeLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The current type stays if it is still offered; otherwise the first is taken, so the list
        // must not be empty.
        selectType(types.contains(type) ? type : types.get(0));
    }

    @Override
    public LOGICAL_RESOURCE_TYPE getResourceType() {
        return type;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        // Only turning loading on changes the empty text; turning it off leaves that text to
        // showResources.
        if (loading) {
            emptyText.setText(R.string.os_hcm_Loading);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearResources() {
        adapter.setItems(new ArrayList<AlarmResource>());
    }

    @Override
    public void showResources(List<AlarmResource> resources, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        // The whole grid is replaced by the given list, so each call must pass every card to show,
        // not only a new page.
        adapter.setItems(resources);
        emptyText.setText(R.string.os_hcm_NoData);
        // The os_hcm_NoData text shows only when the list is empty.
        emptyText.setVisibility(resources.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelectedResources(List<AlarmResource> resources) {
        // For example, three selected resources put 3 into os_hchd_resource_play_count and enable
        // the play button; zero selected disables it.
        playText.setText(context.getString(R.string.os_hchd_resource_play_count, resources.size()));
        playText.setEnabled(!resources.isEmpty());
        // Redraws the cards so their check marks match.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(context, R.string.os_hcm_LoadingFailedCheckNetwork, Toast.LENGTH_SHORT).show();
    }

    /** Leaving select mode goes through the title bar, which clears the selection. */
    @Override
    public void setSelectMode(boolean selectMode) {
        // A true value does nothing here; the cards and title change only through
        // setSelectionEnabled.
        if (!selectMode && selectionEnabled) {
            TitleBarController.getInstance().dispatch(TitleBarAction.CANCEL);
        }
    }

    @Override
    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        ((TextView) titleSelectText).setText(enabled ? R.string.os_hcm_Cancel : R.string.os_hcm_Select);
        // The play button shows only in select mode, and the redraw shows or hides every card's
        // check mark.
        playText.setVisibility(enabled ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Only a request to refresh starts a load, from the first page; false does nothing.
        if (refreshing) {
            load(PAGE_SERIAL.PAGE_FIRST);
        }
    }

    @Override
    public void stopRefreshing() {
        loading = false;
    }

    @Override
    public void refresh() {
        // Reloads the current type with PAGE_CACHE, the same page serial a type tab switch uses.
        load(PAGE_SERIAL.PAGE_CACHE);
    }

    /** Hides the area panel. */
    @Override
    public void setMenuVisible(boolean visible) {
        // Only hiding is handled; a true value changes nothing.
        if (!visible) {
            areaList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCameraImage(AlarmResource resource, Bitmap bitmap) {
        // A null bitmap is stored too, which makes containsKey true, so bind will not ask for that
        // picture again.
        images.put(resource, bitmap);
        // A picture can arrive while the list lays out its cards; the cards are redrawn after.
        list.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setThirdPartyImage(AlarmResource resource, Bitmap bitmap) {
        // Third-party pictures share the camera cache and the same redraw.
        setCameraImage(resource, bitmap);
    }

    @Override
    public void release() {
        // Clearing both lets every card ask for its picture again the next time it binds.
        images.clear();
        imageRequested.clear();
    }

    private class ResourceAdapter extends RecyclerView.Adapter<ResourceHolder> {
        private List<AlarmResource> items = new ArrayList<>();

        void setItems(List<AlarmResource> items) {
            // Copies the list, so later changes to the caller's list do not reach the adapter
            // until setItems runs again.
            this.items = new ArrayList<>(items);
            notifyDataSetChanged();
        }

        @Override
        public ResourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResourceHolder(LayoutInflater.from(context).inflate(R.layout.os_hchd_item_logical_resource, parent, false));
        }

        @Override
        public void onBindViewHolder(ResourceHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private class ResourceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView image;
        private final TextView stateText;
        private final ImageView check;
        private final TextView name;
        private final View live;
        private final View playback;
        private final View map;
        private AlarmResource resource;

        ResourceHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.resource_item_image);
            stateText = (TextView) itemView.findViewById(R.id.resource_item_state_text);
            check = (ImageView) itemView.findViewById(R.id.resource_item_check);
            name = (TextView) itemView.findViewById(R.id.resource_item_name);
            live = itemView.findViewById(R.id.resource_item_live);
            playback = itemView.findViewById(R.id.resource_item_playback);
            map = itemView.findViewById(R.id.resource_item_map);
            itemView.setOnClickListener(this);
            live.setOnClickListener(this);
            playback.setOnClickListener(this);
            map.setOnClickListener(this);
        }

        void bind(AlarmResource resource) {
            this.resource = resource;
            name.setText(resource.getName());
            stateText.setText(resource.isOnline() ? "" : context.getString(R.string.os_hcm_Offline));
            // add returns false once a resource has been asked for, so each picture is requested
            // at most once until release().
            if (!images.containsKey(resource) && imageRequested.add(resource)) {
                presenter.loadResourceImage(resource);
            }
            // A card whose picture has not arrived shows no image, since get returns null.
            image.setImageBitmap(images.get(resource));
            boolean playable = resource.getCamera() != null;
            // INVISIBLE rather than GONE keeps the button's space, so cards with and without a
            // camera keep the same layout.
            live.setVisibility(playable ? View.VISIBLE : View.INVISIBLE);
            playback.setVisibility(playable ? View.VISIBLE : View.INVISIBLE);
            map.setVisibility(resource.isAddedToEmap() ? View.VISIBLE : View.INVISIBLE);
            check.setVisibility(selectionEnabled ? View.VISIBLE : View.GONE);
            // The check mark mirrors the resource's own selected flag, which onClick toggles.
            check.setSelected(resource.isSelected());
        }

        @Override
        public void onClick(View v) {
            // Map and playback act even in select mode; the card and the live button fall through
            // to the branches below.
            if (v == map) {
                presenter.openMap(resource);
            } else if (v == playback) {
                presenter.playPlayback(resource);
            } else if (selectionEnabled) {
                boolean selected = !resource.isSelected();
                resource.setSelected(selected);
                presenter.onResourceSelected(selected, resource);
            } else if (resource instanceof OSTThirdPartyEntity) {
                presenter.openThirdParty(resource);
            } else if (resource.getCamera() != null) {
                presenter.playSingleLive(resource);
            }
        }
    }
}
