/*
 * Hosts the logical resource search screen. BaseActivity takes the layout from getResourceId.
 * initData reads the is_remote_site extra (false when absent), builds a SearchPageControl over the
 * root view and fragment manager, and passes both to a SearchPresenter. onDestroy releases that
 * presenter after the base class's own teardown.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.control.SearchPresenter;

public class LogicalResourceSearchActivity extends BaseActivity {

    private SearchPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_activity_logical_resource_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        boolean isRemoteSite = getIntent().getBooleanExtra("is_remote_site", false);
        SearchPageControl control = SearchPageControl.create(getRootView(),
            getSupportFragmentManager());
        presenter = new SearchPresenter(this, control, isRemoteSite);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter stays null if initData never ran, so destruction must not assume it
        // exists.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

}
