/*
 * Right-side dialog holding the e-map list. Its panel fills the screen height below the status bar
 * and takes 36.6% of the screen width. In initData it wraps the inflated root in an
 * EmapListViewModule and hands both to an EmapListControl, which drives the list. onDestroy passes
 * the teardown on to that control.
 */
package hik.common.os.acshdintegratemodule.map.view;

import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;
import hik.common.os.acshdintegratemodule.map.control.EmapListControl;

/**
 * 电子地图列表；
 */
public class EmapListDialogFragment extends RightDialogFragment {

    public static final String KEY_SITE = "site";

    private EmapListControl mEmapListControl;

    public static EmapListDialogFragment newInstance() {
        return new EmapListDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_map_dialog_emap_list;
    }

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected void initData() {
        super.initData();
        EmapListViewModule viewModule = EmapListViewModule.newInstance(getRootView());
        // The control receives this fragment and the view module; the fragment keeps only the
        // control, which is released in onDestroy.
        mEmapListControl = new EmapListControl(this, viewModule);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the control.
        if (mEmapListControl != null) {
            mEmapListControl.onDestroy();
        }
    }
}
