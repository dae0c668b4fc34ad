package hik.business.os.HikcentralHD.retrieval.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.common.model.TimeFilterModel;
import hik.business.os.HikcentralHD.retrieval.common.view.contract.TimeFilterViewController;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间筛选行：显示时间段及起止时间，点击选择时间段
 */
public class TimeFilterViewModule implements TimeFilterViewController, View.OnClickListener {

    private final Activity activity;
    private final View rootView;
    private final TextView valueText;
    private TimeFilterModel model;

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
    }

    @Override
    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateView() {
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
        final TIME_FILTER_INTERVAL[] intervals = TIME_FILTER_INTERVAL.values();
        String[] names = new String[intervals.length];
        for (int i = 0; i < intervals.length; i++) {
            names[i] = activity.getString(intervals[i].getResId());
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, model.getInterval().ordinal(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        model.setInterval(intervals[which]);
                        dialog.dismiss();
                    }
                }).show();
    }
}
