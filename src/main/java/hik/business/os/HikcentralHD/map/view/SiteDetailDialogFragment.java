/*
 * Dialog for a site's details. It reuses ResourceDetailDialogFragment with the site layout, and in
 * initData it wraps the root view in a SiteDetailViewModule and connects that view to a
 * SiteDetailControl built with this fragment.
 */
package hik.business.os.HikcentralHD.map.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.control.SiteDetailControl;

public class SiteDetailDialogFragment extends ResourceDetailDialogFragment {

    private SiteDetailControl mSiteDetailControl;

    public static SiteDetailDialogFragment newInstance() {
        SiteDetailDialogFragment fragment = new SiteDetailDialogFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_map_dialog_site_detail;
    }

    @Override
    protected void initData() {
        super.initData();

        SiteDetailViewModule viewModule = SiteDetailViewModule.newInstance(getRootView());
        // The control is kept in a field, so it lives as long as the fragment does.
        mSiteDetailControl = new SiteDetailControl(this, viewModule);
    }

}
