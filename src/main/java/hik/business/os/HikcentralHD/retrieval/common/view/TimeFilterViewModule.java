/*
 * Shows the time condition row and changes it through a shared time filter dialog. A click
 * registers this row on the global TimeFilterObservable and opens the dialog, tagged with this
 * row's mode, on copies of the model's bounds. When the dialog publishes a result map, only the
 * row whose mode matches the map's from value unregisters. That row then writes the range into the
 * model, which calls updateView back. setModel and setMode must be called before the row is
 * clicked or drawn.
 */
package hik.business.os.HikcentralHD.retrieval.common.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.model.TimeFilterModel;
import hik.business.os.HikcentralHD.retrieval.common.view.contract.TimeFilterViewController;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.common.os.acshdintegratemodule.retrieval.common.TimeFilterDialog;
import hik.common.os.acshdintegratemodule.retrieval.common.event.TimeFilterObservable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 时间筛选行：显示时间段及起止时间，点击打开时间筛选弹框（时间段、自定义起止时间），所选时间按 mode 回到本行
 */
public class TimeFilterViewModule implements TimeFilterViewController, View.OnClickListener, Observer {

    private final Activity activity;
    private final View rootView;
    private final TextView valueText;
    private TimeFilterModel model;
    private int mode;

    private TimeFilterViewModule(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        ((TextView) rootView.findViewById(R.id.filter_item_title)).setText(R.string.os_hcm_Time);
        valueText = (TextView) rootView.findViewById(R.id.filter_item_value);
        rootView.setOnClickListener(this);
    }

    public static TimeFilterViewController create(Activity activity, View rootView) {
        return new TimeFilterViewModule(activity, rootView);
    }

    @Override
    public void setModel(TimeFilterModel model) {
        this.model = model;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateView() {
        // Draws the interval label. When both bounds are set, it adds a second line of start --
        // end in yyyy-MM-dd HH:mm form, using the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        StringBuilder builder = new StringBuilder(activity.getString(model.getInterval().getResId()));
        if (model.getStartTime() != null && model.getEndTime() != null) {
            builder.append('\n').append(format.format(model.getStartTime().getTime()))
                    .append(" -- ").append(format.format(model.getEndTime().getTime()));
        }
        valueText.setText(builder);
    }

    @Override
    public void onClick(View v) {
        TimeFilterObservable.getInstance().addObserver(this);
        TimeFilterDialog dialog = new TimeFilterDialog();
        dialog.setFrom(mode);
        // The bounds are cloned, so edits made in the dialog do not touch the model until a result
        // is delivered.
        dialog.setTimeFilter(model.getInterval(), (Calendar) model.getStartTime().clone(),
                (Calendar) model.getEndTime().clone());
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "TimeFilterDialog");
    }

    @Override
    public void update(Observable observable, Object data) {
        Map<String, Object> map = (Map<String, Object>) data;
        // Rows of other modes ignore the result. equals boxes mode as an Integer, so from must be
        // stored as an Integer to match.
        if (map.get("from").equals(mode)) {
            // The row unregisters only on a matching result, so it stays registered after a dialog
            // that delivered nothing for this mode.
            observable.deleteObserver(this);
            model.setTimeRange((TIME_FILTER_INTERVAL) map.get("time_filter_interval"),
                    (Calendar) map.get("start_time"), (Calendar) map.get("end_time"));
        }
    }
}
