/*
 * Shows the door detail dialog on the map. initData wraps the root view in a DoorDetailViewModule
 * and joins it with this fragment in a DoorDetailControl. Resume, stop and destroy are then passed
 * on to that control.
 */
package hik.common.os.acshdintegratemodule.map.view;

import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.control.DoorDetailControl;

/**
 * 门禁点详情对话框
 * */
public class DoorDetailDialogFragment extends ResourceDetailDialogFragment{

    private DoorDetailControl mDoorDetailControl;

    public static DoorDetailDialogFragment newInstance(){
        return new DoorDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_map_dialog_door_detail;
    }

    @Override
    protected void initData(){
        super.initData();

        DoorDetailViewModule viewModule = DoorDetailViewModule.newInstance(getRootView());
        mDoorDetailControl = new DoorDetailControl(this,viewModule);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against lifecycle calls that arrive before initData has created the control; the
        // same check repeats in onStop and onDestroy.
        if(mDoorDetailControl != null){
            mDoorDetailControl.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mDoorDetailControl != null){
            mDoorDetailControl.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mDoorDetailControl != null){
            mDoorDetailControl.onDestroy();
        }
    }
}
