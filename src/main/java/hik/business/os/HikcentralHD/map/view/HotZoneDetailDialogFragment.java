/*
 * Dialog showing a hot zone's details. It inflates its own layout, then in initData wraps the root
 * view in a HotZoneDetailViewModule and hands both itself and that module to a
 * HotZoneDetailControl.
 */
package hik.business.os.HikcentralHD.map.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.control.HotZoneDetailControl;

public class HotZoneDetailDialogFragment extends ResourceDetailDialogFragment {
    private HotZoneDetailControl mHotZoneDetailControl;

    public static HotZoneDetailDialogFragment newInstance() {
        return new HotZoneDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_map_dialog_hotzone_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        HotZoneDetailViewModule hotZoneDetailViewModule = HotZoneDetailViewModule.newInstance(getRootView());
        mHotZoneDetailControl = new HotZoneDetailControl(this, hotZoneDetailViewModule);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The control exists only once initData has run, so it may still be null here.
        if (null != mHotZoneDetailControl) {
            mHotZoneDetailControl.onDestroy();
        }
    }
}
