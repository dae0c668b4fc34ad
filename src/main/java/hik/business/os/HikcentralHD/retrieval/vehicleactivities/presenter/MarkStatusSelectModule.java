/*
 * Mark-status filter with three integer options, -1, 1 and 0, kept in the shared value store under
 * KEY. getSelected returns -1 when no value is stored. getLabel maps 1 to the marked text, 0 to
 * the unmarked text and any other value to the all text. Choosing an option stores it, refreshes
 * the view and passes the int to the optional listener.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.view.ChoiceFilterModule;

import java.util.Arrays;
import java.util.List;

/**
 * 标记状态条件：-1 全部，1 已标记，0 未标记
 */
public class MarkStatusSelectModule extends ChoiceFilterModule<Integer> {

    private static final String KEY = "vehicle_mark_status";
    private OnMarkStatusSelectListener listener;

    public interface OnMarkStatusSelectListener {
        void onMarkStatusSelected(int markStatus);
    }

    public MarkStatusSelectModule(Activity activity, View rootView) {
        super(activity, rootView, R.string.os_hcm_MarkedStatus);
    }

    public static int getSelected() {
        Integer status = (Integer) getValue(KEY);
        return status == null ? -1 : status;
    }

    public void setSelected(int markStatus) {
        putValue(KEY, markStatus);
        updateView();
    }

    public void setOnMarkStatusSelectListener(OnMarkStatusSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<Integer> getOptions() {
        // Fixed order shown to the user: all, marked, unmarked.
        return Arrays.asList(-1, 1, 0);
    }

    @Override
    protected String getLabel(Integer option) {
        // Comparing an Integer with an int literal unboxes it, so this tests the value. For -1
        // both tests fail and the all label is used.
        if (option == 1) {
            return activity.getString(R.string.os_hcm_Marked);
        }
        return activity.getString(option == 0 ? R.string.os_hcm_Unmarked : R.string.os_hcm_All);
    }

    @Override
    protected Integer getCurrent() {
        return getSelected();
    }

    @Override
    protected void onChosen(Integer option) {
        setSelected(option);
        if (listener != null) {
            listener.onMarkStatusSelected(option);
        }
    }
}
