/*
 * Dialog that lets the user pick an alarm priority from a list without pull-to-refresh or
 * load-more. Building the view asks mControl for priority data, so setmControl must be called
 * before the dialog is shown. The data comes back through updatePriorityData, which passes the
 * list to the adapter unfiltered. Picking a row closes the dialog and broadcasts the priority
 * through HDAlarmProcessPriorityChangeObserval. The cancel button only closes the dialog.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.business.HDAlarmProcessPriorityChangeObserval;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmAcknowDialogActionControl;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 优先级对话框
 */
public class HDAlarmProcessPriorityDialog extends DialogFragment implements View.OnClickListener, HDAlarmProcessPriorityListAdapter.OnItemClickListener {

    private XRecyclerView mStatusList;

    private List<String> mData = new ArrayList<>(10);

    private View cancelBtn;

    private HDAlarmProcessPriorityListAdapter adapter;

    private IHDAlarmAcknowDialogActionControl mControl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View alarmAcknowDialog = inflater.inflate(R.layout.os_hchd_alarm_process_status_dialog, null);
        initView(alarmAcknowDialog);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog closes only through cancel or a selection, never by an outside touch.
        getDialog().setCanceledOnTouchOutside(false);

        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.os_hchd_alarm_priority_dialog_animate);
        return alarmAcknowDialog;
    }

    private void initView(View alarmAcknowDialog) {
        cancelBtn = alarmAcknowDialog.findViewById(R.id.access_control_input_name_cancel_button);
        cancelBtn.setOnClickListener(this);
        mStatusList = (XRecyclerView) alarmAcknowDialog.findViewById(R.id.status_list);
        mStatusList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mStatusList.addItemDecoration(new HDSimpleItemDecorationHD());
        mStatusList.setPullRefreshEnabled(false);
        mStatusList.setLoadingMoreEnabled(false);
        adapter = new HDAlarmProcessPriorityListAdapter(getActivity());
        adapter.setmListener(this);
        mStatusList.setAdapter(adapter);
        // Requests priorities once the adapter is attached. A null mControl throws here.
        setStatusData();
    }

    private void setStatusData() {
        mControl.getAlarmPriorityData();
    }

    public void updatePriorityData(ArrayList<OSAlarmPriority> mData) {
        // Unlike the category dialog, no entry is filtered out before display.
        adapter.setData(mData);
    }

    @Override
    public void onClick(View view) {
        if (view == cancelBtn) {
            HDAlarmProcessPriorityDialog.this.dismiss();
        }
    }

    @Override
    public void onItemClick(OSAlarmPriority priority) {
        // Closes the dialog, then broadcasts the pick. The pick may be null for the "All" row.
        this.dismiss();
        HDAlarmProcessPriorityChangeObserval.getInstance().notifyStatusChange(priority);
    }

    public void setmControl(IHDAlarmAcknowDialogActionControl mControl) {
        this.mControl = mControl;
    }

    /**
     * 设置当前的优先级
     */
    public void setDefaultPriority(OSAlarmPriority priority) {
        // Before onCreateView there is no adapter, so a call made then is dropped.
        if (null != adapter) {
            adapter.setDefaultPriority(priority);
        }
    }
}
