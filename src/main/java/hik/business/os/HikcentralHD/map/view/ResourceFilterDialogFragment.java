/*
 * Shows a right-side panel where the user picks which map resource types are visible. initData
 * seeds the selection from the fragment arguments, builds the list of types for the current server
 * type and hands both to a ResourceTypeAdapter. A tap on a type row or on the "all" row then
 * changes mResourceTypeList, gives the adapter a fresh copy of it and broadcasts the whole list
 * through ResourceFilterObservable. initView must run before initData and initListener, because
 * both use the views it looks up.
 */
package hik.business.os.HikcentralHD.map.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.map.business.observable.ResourceFilterObservable;
import hik.business.os.HikcentralHD.map.constant.JS_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

public class ResourceFilterDialogFragment extends BaseRightDialogFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the type values that start out selected.
     */
    private static final String PARAM_DATA = "data";
    private LinearLayout mAllLayout;
    private ListView mResourceTypeListView;
    private ResourceTypeAdapter mResourceTypeAdapter;
    /**
     * Current selection as type values; each change is copied into the adapter and sent to
     * observers.
     */
    private List<Integer> mResourceTypeList = new ArrayList<>();

    /**
     * The list goes into the fragment arguments, so it is still there when Android recreates the
     * fragment and initData reads it again.
     */
    public static ResourceFilterDialogFragment newInstance(ArrayList<Integer> data) {
        ResourceFilterDialogFragment fragment = new ResourceFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(PARAM_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutHeight() {
        // Without an attached activity it falls back to MATCH_PARENT; otherwise it uses the full
        // screen height minus the status bar.
        if (getActivity() == null) {
            return LayoutParams.MATCH_PARENT;
        }
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        if (getActivity() == null) {
            return LayoutParams.MATCH_PARENT;
        }

        // The panel takes 36.6% of the screen width, truncated to whole pixels; for example, 1920
        // px wide gives (int) 702.72 = 702.
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_map_dialog_resource_filter;
    }

    @Override
    protected void initData() {
        super.initData();

        List<Integer> selectedList = new ArrayList<>();
        if (getArguments() != null) {
            ArrayList<Integer> bundleList = getArguments().getIntegerArrayList(PARAM_DATA);
            if (bundleList != null && !bundleList.isEmpty()) {
                // On server type 2, UVSS, radar and elevator values are dropped from the starting
                // selection, so the selection matches the shorter type list built below.
                if (OSBServer.getServerType() == 2) {
                    for (Integer integer : bundleList) {
                        if (integer != JS_RESOURCE_TYPE.UVSS.getValue() && integer != JS_RESOURCE_TYPE.RADAR.getValue() &&
                                integer != JS_RESOURCE_TYPE.ELEVATOR.getValue()) {
                            selectedList.add(integer);
                        }
                    }
                } else {
                    selectedList.addAll(bundleList);
                }
            }
        }

        // The selection is replaced rather than merged, so calling initData again does not pile up
        // duplicate values.
        mResourceTypeList.clear();
        mResourceTypeList.addAll(selectedList);

        JS_RESOURCE_TYPE[] types;
        if (OSBServer.getServerType() == 2) {
            // Server type 2 lists only the six types looked up by the values 0, 1, 4, 5, 7 and 8;
            // any other server type lists every enum value.
            types = new JS_RESOURCE_TYPE[]{JS_RESOURCE_TYPE.valueOf(0),
                    JS_RESOURCE_TYPE.valueOf(1), JS_RESOURCE_TYPE
                    .valueOf(4), JS_RESOURCE_TYPE
                    .valueOf(5), JS_RESOURCE_TYPE
                    .valueOf(7), JS_RESOURCE_TYPE
                    .valueOf(8)};
        } else {
            types = JS_RESOURCE_TYPE.values();
        }
        // The "all" row is marked only when the selection count equals the number of listed rows;
        // for example, 6 selected of 6 on server type 2.
        mAllLayout.setSelected(mResourceTypeList.size() == types.length);
        mResourceTypeAdapter = new ResourceTypeAdapter(getContext(), types);
        mResourceTypeAdapter.setSelectedList(mResourceTypeList);
        mResourceTypeListView.setAdapter(mResourceTypeAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAllLayout.setOnClickListener(this);
        mResourceTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggles the tapped type. selectType is an Integer, so remove(Object) removes
                // that value rather than the element at that index.
                Integer selectType = mResourceTypeAdapter.getItem(i).getValue();
                if (mResourceTypeList.contains(selectType)) {
                    mResourceTypeList.remove(selectType);
                } else {
                    mResourceTypeList.add(selectType);
                }

                mResourceTypeAdapter.setSelectedList(mResourceTypeList);
                mAllLayout.setSelected(mResourceTypeList.size() == mResourceTypeAdapter.getCount());
                // Every toggle sends the complete current selection, not just the type that
                // changed.
                ResourceFilterObservable.getInstance().notifyTypeChange(mResourceTypeList);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mAllLayout = getRootView().findViewById(R.id.resource_filter_all_layout);
        mResourceTypeListView = getRootView().findViewById(R.id.resource_filter_type_list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resource_filter_all_layout) {
            // The "all" row's own selected state decides the action: if it is selected, everything
            // is cleared; otherwise every type is selected.
            boolean isAllSelect = mAllLayout.isSelected();
            if (isAllSelect) {
                //全部取消选中
                mAllLayout.setSelected(false);
                mResourceTypeList.clear();
            } else {
                //选中全部
                mAllLayout.setSelected(true);
                mResourceTypeList.clear();
                // Select-all walks every enum value and skips UVSS, radar and elevator on server
                // type 2, the same types that initData filters out there.
                JS_RESOURCE_TYPE[] types = JS_RESOURCE_TYPE.values();
                for (JS_RESOURCE_TYPE item : types) {
                    int type = item.getValue();
                    if (OSBServer.getServerType() == 2 &&
                            (type == JS_RESOURCE_TYPE.UVSS.getValue() || type == JS_RESOURCE_TYPE.RADAR.getValue() ||
                                    type == JS_RESOURCE_TYPE.ELEVATOR.getValue())) {
                        continue;
                    }

                    mResourceTypeList.add(type);
                }
            }

            // Unlike a row tap, this path has already set the "all" state directly above, so it
            // does not recount it.
            mResourceTypeAdapter.setSelectedList(mResourceTypeList);
            ResourceFilterObservable.getInstance().notifyTypeChange(mResourceTypeList);
        }
    }

}
