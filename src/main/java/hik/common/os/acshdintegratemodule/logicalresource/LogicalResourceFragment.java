/*
 * A tab fragment that creates one LogicalResourceTabControl the first time initData runs, with a
 * PermissionRequestView built on the root view. It then passes fragment events to that control:
 * each visibility change sets multi-select on or off, the first visibility loads sites, and pause,
 * resume and destroy are forwarded. Every forward is skipped while the control is still null, so
 * events that arrive before initData do nothing.
 */
package hik.common.os.acshdintegratemodule.logicalresource;

import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.control.LogicalResourceTabControl;
import hik.common.os.acshdintegratemodule.logicalresource.view.PermissionRequestView;

/**
 * Description: 逻辑资源列表<br>
 */
public class LogicalResourceFragment extends BaseTabFragment {
    private LogicalResourceTabControl presenter;

    @Override
    protected void initData() {
        if (presenter == null) {
            PermissionRequestView permissionRequestView = PermissionRequestView.create(getRootView());
            presenter = new LogicalResourceTabControl(this, permissionRequestView);
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_fragment_logical_resource_tab;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (presenter != null) {
            // Multi-select follows the tab's visibility, so it is switched off whenever the tab is
            // hidden.
            presenter.setMultiSelect(isVisible);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (presenter != null) {
            presenter.loadSites();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }
}
