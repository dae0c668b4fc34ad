/*
 * Shows a searched area's resources: initData wraps the root view in a LogicalResourceListView and
 * passes it to an AreaDetailControl, which is released when the activity is destroyed.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.control.AreaDetailControl;

public class SearchedAreaDetailActivity extends BaseActivity {

    private AreaDetailControl presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_activity_searched_area_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LogicalResourceListView resourceListView = LogicalResourceListView.create(getRootView());
        presenter = new AreaDetailControl(this, resourceListView);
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
        // Called without a null check, so presenter must already have been created in initData by
        // the time the activity is destroyed.
        presenter.onDestroy();
    }

}
