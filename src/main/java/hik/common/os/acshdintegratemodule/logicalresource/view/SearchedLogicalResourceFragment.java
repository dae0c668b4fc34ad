/*
 * Hosts one page of logical-resource search results. The int type goes into the fragment's
 * arguments in newInstance and is read back in onCreate. Once the view exists, a
 * LogicalResourceView is built over the root layout and handed with the fragment and the type to a
 * ResourceListControl. That control is kept so its onDestroy can run when the fragment is
 * destroyed.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.os.Bundle;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.control.ResourceListControl;

/**
 * 逻辑路径搜索结果Fragment
 */
public class SearchedLogicalResourceFragment extends BaseFragment {

    private int type;
    private ResourceListControl presenter;

    /**
     * Storing the type in the arguments bundle lets it survive when the system recreates the
     * fragment.
     */
    public static SearchedLogicalResourceFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SearchedLogicalResourceFragment fragment = new SearchedLogicalResourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_fragment_searched_logical_resource;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A NullPointerException is thrown here if the fragment was created without the arguments
        // that newInstance sets.
        type = getArguments().getInt("type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter stays null when onViewCreated never ran, so the check avoids calling
        // onDestroy on nothing.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so that getRootView returns the inflated search-result
        // layout.
        LogicalResourceView logicalResourceView = LogicalResourceView.create(getRootView());
        presenter = new ResourceListControl(this, logicalResourceView, type);
    }
}
