/*
 * Binds a list of mark-status filter options, each showing its name and a check icon when its
 * value equals the status given to setDefaultMarkStatus, and reports the tapped option to an
 * OnItemClickListener.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.HDAlarmFilterEntity;

public class HDAlarmMarkStatusFilterAdapter extends HDBaseRecycleViewAdapter<HDAlarmFilterEntity> {
    private int mDefaultMarkStatus;
    private OnItemClickListener mListener;

    public HDAlarmMarkStatusFilterAdapter(Context context) {
        super(context);
    }

    public void setmListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getResId() {
        return R.layout.alarm_filter_list_item;
    }

    public void setDefaultMarkStatus(int defaultMarkStatus) {
        this.mDefaultMarkStatus = defaultMarkStatus;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        TextView nameTextView = (TextView) itemView.findViewById(R.id.status_item);
        ImageView selectIcon = (ImageView) itemView.findViewById(R.id.check_icon);
        nameTextView.setText(this.mData.get(position).name);
        // 0 and 8 are View.VISIBLE and View.GONE. Only the option whose value matches
        // mDefaultMarkStatus is checked, and setDefaultMarkStatus by itself does not rebind the
        // rows.
        selectIcon.setVisibility(this.mData.get(position).value == this.mDefaultMarkStatus ? 0 : 8);
        // The click listener is replaced on every bind and uses the bound position. mListener is
        // called without a null check, so setmListener must be called before any row can be
        // tapped.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDAlarmMarkStatusFilterAdapter.this.mListener.onItemClick(HDAlarmMarkStatusFilterAdapter.this.mData.get(position));
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(HDAlarmFilterEntity entity);
    }
}
