/*
 * Shows the alarm input detail dialog on the map. It supplies the alarm-input layout. After the
 * base setup in initData, it builds the view module on the root view and hands that module,
 * together with this fragment, to AlarmInputDetailControl.
 */
package hik.common.os.acshdintegratemodule.map.view;

import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.control.AlarmInputDetailControl;

/**
 * 报警输入点详情对话框
 */
public class AlarmInputDetailDialogFragment extends ResourceDetailDialogFragment {
    private AlarmInputDetailControl mAlarmInputDetailControl;

    public static AlarmInputDetailDialogFragment newInstance() {
        return new AlarmInputDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_map_dialog_alarminput_detail;
    }

    @Override
    protected void initData() {
        super.initData();

        AlarmInputDetailViewModule viewModule = AlarmInputDetailViewModule.newInstance(getRootView());
        mAlarmInputDetailControl = new AlarmInputDetailControl(this, viewModule);
    }
}
