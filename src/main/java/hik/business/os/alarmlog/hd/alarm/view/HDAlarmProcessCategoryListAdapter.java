/*
 * Shows alarm categories as a selectable list with one checked row, and reports taps to a
 * listener. Each row shows a label, and a check icon that is visible only for the row matching
 * mDefaultCategory. Tapping a row stores that category as the current one before the listener is
 * called. The current category is also set from outside through setDefaultCategory, which redraws
 * every row.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.alarmlog.common.utils.AlarmStaticDataUtils;
import hik.business.os.alarmlog.hd.R;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;

/**
 * Describe: 类型列表适配器
 */
public class HDAlarmProcessCategoryListAdapter extends HDBaseRecycleViewAdapter<OSAlarmCategory> {

    /**
     * Receives row taps. While it is null, taps do nothing and the selection is not changed.
     */
    private OnItemClickListener mListener;

    /**
     * 当前显示的Category
     */
    private OSAlarmCategory mDefaultCategory;

    public HDAlarmProcessCategoryListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getResId() {
        return R.layout.alarm_process_category_list_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        TextView status = (TextView) itemView.findViewById(R.id.status_item);
        final ImageView checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);
        // A null entry stands for "All". A category without a name takes its label from its number
        // through AlarmStaticDataUtils.
        final OSAlarmCategory category = mData.get(position);
        if (category == null) {
            status.setText(mContext.getResources().getString(R.string.os_hcm_All));
        } else if (category.getName() != null) {
            status.setText(category.getName());
        } else {
            status.setText(AlarmStaticDataUtils.getInstance().getCategoryNameByNumber(category.getNumber()));
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    // Records the choice before notifying, so a redraw after the callback checks
                    // the tapped row.
                    mDefaultCategory = category;
                    mListener.onItemClick(category);
                }
            }
        });
        // Rows are recycled, so the icon is hidden first and shown again only for the match.
        checkIcon.setVisibility(View.GONE);

        // When both are non-null they match by number. Otherwise they match only when both are
        // null, so a null current category checks the null "All" row.
        if (null != mDefaultCategory && null != category ? mDefaultCategory.getNumber() == category.getNumber() : mDefaultCategory == category) {
            checkIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置当前的类型
     */
    public void setDefaultCategory(OSAlarmCategory category) {
        this.mDefaultCategory = category;
        // Redraws every row so the check icon moves to the new category.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(OSAlarmCategory category);
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
