/*
 * Dialog fragment for alarm-input details that gives ResourceDetailDialogFragment its layout, then
 * in initData builds an AlarmInputDetailViewModule on the root view and joins it with this
 * fragment in an AlarmInputDetailControl.
 */
package hik.business.os.HikcentralHD.map.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.control.AlarmInputDetailControl;

/**
 * @Description:报警输入资源详情
 */
public class AlarmInputDetailDialogFragment extends ResourceDetailDialogFragment {
    private AlarmInputDetailControl mAlarmInputDetailControl;

    public static AlarmInputDetailDialogFragment newInstance() {
        return new AlarmInputDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_map_dialog_alarminput_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        AlarmInputDetailViewModule alarmInputDetail = AlarmInputDetailViewModule.newInstance(getRootView());
        // The control is only stored here; unlike the camera and door fragments, no lifecycle
        // calls are forwarded to it.
        mAlarmInputDetailControl = new AlarmInputDetailControl(this, alarmInputDetail);
    }
}
