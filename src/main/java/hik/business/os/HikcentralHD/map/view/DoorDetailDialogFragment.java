/*
 * Dialog fragment for door access details: it supplies the door layout, creates a
 * DoorDetailViewModule and a DoorDetailControl in initData, and passes destroy, resume and stop to
 * the control once the base fragment has handled each.
 */
package hik.business.os.HikcentralHD.map.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.control.DoorDetailControl;

/**
 * @Description:门禁资源详情
 */
public class DoorDetailDialogFragment extends ResourceDetailDialogFragment {
    private DoorDetailControl mDoorDetailControl;

    public static DoorDetailDialogFragment newInstance() {
        return new DoorDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_map_dialog_door_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        DoorDetailViewModule doorDetail = DoorDetailViewModule.newInstance(getRootView());
        mDoorDetailControl = new DoorDetailControl(this, doorDetail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The control exists only after initData, so a destroy that arrives earlier skips it
        // instead of throwing.
        if (null != mDoorDetailControl) {
            mDoorDetailControl.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same null guard as onDestroy, so resume reaches the control only once it has been
        // created.
        if (null != mDoorDetailControl) {
            mDoorDetailControl.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mDoorDetailControl) {
            mDoorDetailControl.onStop();
        }
    }
}
