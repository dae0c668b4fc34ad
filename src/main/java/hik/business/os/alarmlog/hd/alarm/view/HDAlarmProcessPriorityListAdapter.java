/*
 * Shows alarm priorities as a list with one checked row, and reports taps to a listener. Rows
 * match the current priority by level, and a null entry is the "All" row. Unlike the category
 * adapter, a tap does not change mDefaultPriority. Only setDefaultPriority moves the check icon,
 * and it redraws every row.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.business.os.alarmlog.hd.R;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;

/**
 * Describe: 优先级适配器
 */
public class HDAlarmProcessPriorityListAdapter extends HDBaseRecycleViewAdapter<OSAlarmPriority> {
    /**
     * When this is null, row taps are ignored.
     */
    private OnItemClickListener mListener;

    /**
     * 当前显示的优先级
     */
    private OSAlarmPriority mDefaultPriority;

    public HDAlarmProcessPriorityListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getResId() {
        return R.layout.alarm_process_status_list_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View mView = holder.itemView;
        TextView status = (TextView) mView.findViewById(R.id.status_item);
        final ImageView checkIcon = (ImageView) mView.findViewById(R.id.check_icon);
        // A null entry is labelled "All". A priority without a level name takes its label from its
        // level through AlarmStaticDataUtils.
        final OSAlarmPriority doAlarmPriority = mData.get(position);
        if (null == doAlarmPriority) {
            status.setText(mContext.getResources().getString(R.string.os_hcm_All));
        } else if (doAlarmPriority.getLevelName() != null) {
            status.setText(doAlarmPriority.getLevelName());
        } else {
            status.setText(AlarmStaticDataUtils.getInstance().getPriorityNameByLevel(doAlarmPriority.getLevel()));
        }

        // The icon is reset for recycled rows. Non-null entries match by level, and two nulls
        // match each other.
        checkIcon.setVisibility(View.GONE);

        // 当前选中的优先级显示勾选图标
        if (null != mDefaultPriority && null != doAlarmPriority ? mDefaultPriority.getLevel() == doAlarmPriority.getLevel() : mDefaultPriority == doAlarmPriority) {
            checkIcon.setVisibility(View.VISIBLE);
        }
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    // Passes the bound entry as it is, so the "All" row delivers null.
                    mListener.onItemClick(doAlarmPriority);
                }
            }
        });
    }


    /**
     * 设置当前的优先级
     */
    public void setDefaultPriority(OSAlarmPriority DefaultPriority) {
        this.mDefaultPriority = DefaultPriority;
        // A full redraw is needed because the check icon is set only during binding.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(OSAlarmPriority priorityId);
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
