/*
 * Hosts one page of area search results. newInstance stores an int type in the fragment's
 * arguments and onCreate reads it back. onViewCreated then builds a SearchedAreaView over the root
 * view and passes it, the fragment and the type to an AreaSearchControl. The fragment keeps that
 * control and calls its onDestroy when the fragment itself is destroyed.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.os.Bundle;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.control.AreaSearchControl;

/**
 * 逻辑路径搜索结果Fragment
 */
public class SearchedAreaFragment extends BaseFragment {

    private int type;
    private AreaSearchControl presenter;

    /**
     * The type is kept in the arguments bundle rather than only in a field, so it survives when
     * the system recreates the fragment.
     */
    public static SearchedAreaFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SearchedAreaFragment fragment = new SearchedAreaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_fragment_searched_area;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; a fragment created without arguments throws
        // a NullPointerException here.
        type = getArguments().getInt("type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never created, because the presenter is assigned only in
        // onViewCreated.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built after super.onViewCreated so that getRootView returns the inflated search-result
        // layout.
        SearchedAreaView searchedAreaView = SearchedAreaView.create(getRootView());
        presenter = new AreaSearchControl(this, searchedAreaView, type);
    }
}
