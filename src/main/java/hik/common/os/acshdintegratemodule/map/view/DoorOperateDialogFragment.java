/*
 * Right-side dialog that holds the door operation panel. It sizes itself from the screen, then in
 * initData builds a DoorOperateViewModule on its root view and joins it with this fragment in a
 * DoorOperateControl.
 */
package hik.common.os.acshdintegratemodule.map.view;

import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;
import hik.common.os.acshdintegratemodule.map.control.DoorOperateControl;

public class DoorOperateDialogFragment extends RightDialogFragment{
    private DoorOperateControl mDoorOperateControl;

    public static DoorOperateDialogFragment newInstance(){
        return new DoorOperateDialogFragment();
    }

    @Override
    protected int getLayoutWidth(){
        // Takes 36.6% of the screen width, truncated to an int: a screen 1920 pixels wide gives
        // 702.
        return (int)(ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getLayoutHeight(){
        // Full screen height minus the status bar, for example 1200 - 48 = 1152.
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getResourceId(){
        return R.layout.os_hchd_acs_include_door_operate_layout;
    }

    @Override
    protected void initData() {
        super.initData();

        DoorOperateViewModule viewModule = DoorOperateViewModule.newInstance(getRootView());
        mDoorOperateControl = new DoorOperateControl(this,viewModule);
    }

}
