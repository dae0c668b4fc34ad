/*
 * Shows a side dialog with four resource types plus an All row, and keeps the current selection as
 * a list of integer type values. newInstance passes the starting selection, and initData copies it
 * into mResourceTypeList and hands it to ResourceTypeAdapter. Each tap on a row or on All edits
 * that list, pushes it to the adapter to redraw the marks, and broadcasts the whole list through
 * ResourceFilterObservable.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.common.os.acshdintegratemodule.map.business.observable.ResourceFilterObservable;
import hik.common.os.acshdintegratemodule.map.constant.JS_RESOURCE_TYPE;

import java.util.ArrayList;
import java.util.List;

public class ResourceFilterDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Bundle key that newInstance writes and initData reads.
     */
    private static final String PARAM_DATA = "data";

    private LinearLayout mAllLayout;
    private ListView mResourceTypeListView;
    /**
     * Selected type values in tap order; this same list object goes to the observable, while the
     * adapter keeps its own copy.
     */
    private List<Integer> mResourceTypeList = new ArrayList<>();
    private ResourceTypeAdapter mResourceTypeAdapter;

    public static ResourceFilterDialogFragment newInstance(ArrayList<Integer> list) {
        ResourceFilterDialogFragment fragment = new ResourceFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(PARAM_DATA, list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutHeight() {
        if (getActivity() == null) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        if (getActivity() == null) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // 36.6% of screen width, truncated: a 1920-pixel screen gives 702.72, so 702 pixels.
        return (int) (((float) ScreenUtil.getScreenWidth()) * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_map_dialog_resource_filter;
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<Integer> selectedList = new ArrayList<>();
        if (getArguments() != null) {
            selectedList = getArguments().getIntegerArrayList(PARAM_DATA);
        }

        mResourceTypeList.clear();
        // Copying keeps edits made in this dialog off the list stored in the arguments.
        mResourceTypeList.addAll(selectedList);

        JS_RESOURCE_TYPE[] data = {JS_RESOURCE_TYPE.valueOf(1), JS_RESOURCE_TYPE.valueOf(4), JS_RESOURCE_TYPE.valueOf(7), JS_RESOURCE_TYPE.valueOf(8)};
        // All is marked only when the selection size equals the four listed types; a starting
        // selection of [1, 4] has size 2, so All starts unmarked.
        mAllLayout.setSelected(mResourceTypeList.size() == data.length);
        mResourceTypeAdapter = new ResourceTypeAdapter(getContext(), data);
        mResourceTypeAdapter.setSelectedList(mResourceTypeList);
        mResourceTypeListView.setAdapter(mResourceTypeAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAllLayout.setOnClickListener(this);
        mResourceTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int type = mResourceTypeAdapter.getItem(position).getValue();
                if (mResourceTypeList.contains(type)) {
                    // The cast makes remove match by value, not index: remove(7) would delete the
                    // element at position 7, while remove((Integer) 7) deletes the value 7.
                    mResourceTypeList.remove((Integer) type);
                } else {
                    mResourceTypeList.add(type);
                }
                mResourceTypeAdapter.setSelectedList(mResourceTypeList);
                // Unticking one of four types clears All; ticking the last missing one sets it.
                mAllLayout.setSelected(mResourceTypeList.size() == mResourceTypeAdapter.getCount());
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
        if (v.getId() == R.id.resource_filter_all_layout) {
            // All toggles: if marked, every type is cleared; otherwise the list is rebuilt from
            // scratch.
            if (mAllLayout.isSelected()) {
                mAllLayout.setSelected(false);
                mResourceTypeList.clear();
            } else {
                mAllLayout.setSelected(true);
                mResourceTypeList.clear();
                for (JS_RESOURCE_TYPE resourceType : JS_RESOURCE_TYPE.values()) {
                    // Picks the same four values the adapter lists, so the list size then matches
                    // the adapter count.
                    if (resourceType.getValue() == 4
                            || resourceType.getValue() == 7
                            || resourceType.getValue() == 8
                            || resourceType.getValue() == 1) {
                        mResourceTypeList.add(resourceType.getValue());
                    }
                }
            }
            mResourceTypeAdapter.setSelectedList(mResourceTypeList);
            ResourceFilterObservable.getInstance().notifyTypeChange(mResourceTypeList);
        }
    }

}
