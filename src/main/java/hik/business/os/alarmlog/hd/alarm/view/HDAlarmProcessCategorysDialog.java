/*
 * Dialog that lets the user pick an alarm category from a list without pull-to-refresh or
 * load-more. Building the view asks mControl for category data, so setmControl must be called
 * before the dialog is shown. The data comes back through updateCategoryData, which drops the
 * first category numbered 0 and hands the rest to the adapter. Picking a row closes the dialog and
 * broadcasts the category through HDAlarmProcessCategoryChangeObserval. The cancel button only
 * closes the dialog.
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
import hik.business.os.alarmlog.hd.alarm.business.HDAlarmProcessCategoryChangeObserval;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmAcknowDialogActionControl;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HDAlarmProcessCategorysDialog extends DialogFragment implements View.OnClickListener, HDAlarmProcessCategoryListAdapter.OnItemClickListener {

    private XRecyclerView mCategoryList;

    private List<String> mData = new ArrayList<>(10);

    private View cancelBtn;

    private HDAlarmProcessCategoryListAdapter mAdapter;

    private IHDAlarmAcknowDialogActionControl mControl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the dialog window supplies the layout.
        View alarmAcknowDialog = inflater.inflate(R.layout.os_hchd_alarm_process_category_dialog, null);
        initView(alarmAcknowDialog);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside does not close the dialog, so it closes only on cancel or on a pick.
        getDialog().setCanceledOnTouchOutside(false);

        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.os_hchd_alarm_priority_dialog_animate);
        return alarmAcknowDialog;
    }

    private void initView(View alarmAcknowDialog) {
        cancelBtn = alarmAcknowDialog.findViewById(R.id.access_control_input_name_cancel_button);
        cancelBtn.setOnClickListener(this);
        mCategoryList = (XRecyclerView) alarmAcknowDialog.findViewById(R.id.category_list);
        mCategoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HDAlarmProcessCategoryListAdapter(getActivity());
        mCategoryList.addItemDecoration(new HDSimpleItemDecorationHD());
        mCategoryList.setLoadingMoreEnabled(false);
        mCategoryList.setPullRefreshEnabled(false);
        mAdapter.setmListener(this);
        mCategoryList.setAdapter(mAdapter);
        // Requests data as soon as the list exists. A null mControl throws here.
        getCategoryData();
    }

    private void getCategoryData() {
        mControl.getAlarmCategoryData();
    }

    public void updateCategoryData(ArrayList<OSAlarmCategory> mData) {
        // Filters a copy, so the caller's list keeps its number-0 entry.
        ArrayList<OSAlarmCategory> mFilterData = new ArrayList<>(mData.size());
        mFilterData.addAll(mData);
        //过滤编号为0的类型
        filterDefaultCategoryItem(mFilterData);
        mAdapter.setData(mFilterData);
    }

    /**
     * 过滤掉第一个编号为0的Category
     */
    private void filterDefaultCategoryItem(ArrayList<OSAlarmCategory> mFilterData) {
        // Removes only the first match and then returns. For example, numbers [0, 3, 0] become [3,
        // 0].
        if (null != mFilterData) {
            for (int i = 0; i < mFilterData.size(); i++) {
                OSAlarmCategory dataTypeAlarmCategory = mFilterData.get(i);
                if (0 == dataTypeAlarmCategory.getNumber()) {
                    mFilterData.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == cancelBtn) {
            HDAlarmProcessCategorysDialog.this.dismiss();
        }
    }

    @Override
    public void onItemClick(OSAlarmCategory category) {
        // Dismisses first and then notifies, so observers see the choice after the dialog is
        // closing.
        this.dismiss();
        HDAlarmProcessCategoryChangeObserval.getInstance().notifyCategoryChange(category);
    }

    public void setmControl(IHDAlarmAcknowDialogActionControl mControl) {
        this.mControl = mControl;
    }

    /**
     * 设置当前的类型
     */
    public void setDefaultCategory(OSAlarmCategory category) {
        // The adapter exists only after onCreateView, so a call made earlier is ignored and is not
        // remembered.
        if (null != mAdapter) {
            mAdapter.setDefaultCategory(category);
        }
    }
}
