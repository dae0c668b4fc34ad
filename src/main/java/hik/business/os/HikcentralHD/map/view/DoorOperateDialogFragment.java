/*
 * Right-side dialog fragment for door operations: it sizes itself from the screen, gives
 * BaseRightDialogFragment its layout, and in initData builds a DoorOperateViewModule on the root
 * view and joins it with this fragment in a DoorOperateControl.
 */
package hik.business.os.HikcentralHD.map.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.map.control.DoorOperateControl;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

/**
 * @Description:门禁资源操作面板
 */
public class DoorOperateDialogFragment extends BaseRightDialogFragment {
    private DoorOperateControl mDoorOperateControl;

    public static DoorOperateDialogFragment newInstance() {
        return new DoorOperateDialogFragment();
    }

    @Override
    protected int getLayoutHeight() {
        // Full screen height minus the status bar, for example 1600 minus 50 gives 1550.
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        // About 36.6 percent of the screen width, truncated by the int cast; for example 2560
        // times 0.366 is 936.96, which becomes 936.
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_include_door_operate_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        DoorOperateViewModule doorOperateViewModule = DoorOperateViewModule.newInstance(getRootView());
        mDoorOperateControl = new DoorOperateControl(this, doorOperateViewModule);
    }
}
