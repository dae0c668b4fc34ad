/*
 * Detail dialog for a hot zone, using the hot-zone detail layout. initData wraps the root view in
 * a HotZoneDetailViewModule and connects it to a HotZoneDetailControl. onDestroy forwards teardown
 * to that control.
 */
package hik.common.os.acshdintegratemodule.map.view;

import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.control.HotZoneDetailControl;

public class HotZoneDetailDialogFragment extends ResourceDetailDialogFragment {

    private HotZoneDetailControl mHotZoneDetailControl;

    public static HotZoneDetailDialogFragment newInstance() {
        return new HotZoneDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_map_dialog_hotzone_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        HotZoneDetailViewModule viewModule = HotZoneDetailViewModule.newInstance(getRootView());
        mHotZoneDetailControl = new HotZoneDetailControl(this, viewModule);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against destruction before initData has created the control.
        if (mHotZoneDetailControl != null) {
            mHotZoneDetailControl.onDestroy();
        }
    }
}
