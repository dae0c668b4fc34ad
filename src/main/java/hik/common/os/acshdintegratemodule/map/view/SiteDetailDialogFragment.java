/*
 * Map site detail dialog that reuses ResourceDetailDialogFragment with the site layout and pairs a
 * SiteDetailViewModule with a SiteDetailControl.
 */
package hik.common.os.acshdintegratemodule.map.view;

import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.control.SiteDetailControl;

/**
 * 地图站点详情
 */

public class SiteDetailDialogFragment extends ResourceDetailDialogFragment {
    private SiteDetailControl mSiteDetailControl;

    public static SiteDetailDialogFragment newInstance() {
        return new SiteDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_map_dialog_site_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        SiteDetailViewModule moduleView = SiteDetailViewModule.newInstance(getRootView());
        // The module is built on the root view after the parent's setup; the field holds the
        // control for as long as the dialog does.
        mSiteDetailControl = new SiteDetailControl(this, moduleView);
    }
}
