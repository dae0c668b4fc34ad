/*
 * Fills each row of a list of alarm filter entries with the entry's name, and shows the check icon
 * only on rows whose value equals the status passed to setDefaultAlarmStatus. Tapping a row hands
 * that row's entity to the listener set with setmListener. The entries come from the base
 * adapter's mData.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.HDAlarmFilterEntity;

/**
 * 告警确认状态筛选adapter
 */
public class HDAlarmAffirmStatusFilterAdapterHD extends HDBaseRecycleViewAdapter<HDAlarmFilterEntity> {

    /**
     * Value compared with each entry's value to pick the checked row; it starts at 0, so entries
     * whose value is 0 show as checked until another status is set.
     */
    private int mDefaultAlarmStatus;
    private OnItemClickListener mListener;

    public HDAlarmAffirmStatusFilterAdapterHD(Context context) {
        super(context);
    }

    @Override
    public int getResId() {
        return R.layout.alarm_filter_list_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View convertView = holder.itemView;
        TextView statusText = (TextView) convertView.findViewById(R.id.status_item);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.check_icon);
        statusText.setText(mData.get(position).name);
        boolean isChoose = false;
        if (mData.get(position).value == mDefaultAlarmStatus) {
            isChoose = true;
        }
        imageView.setVisibility(isChoose ? View.VISIBLE : View.GONE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(mData.get(position));
            }
        });
    }

    /**
     * Only stores the value; rows already on screen keep their icon until they are bound again.
     */
    public void setDefaultAlarmStatus(int defaultAlarmStatus) {
        mDefaultAlarmStatus = defaultAlarmStatus;
    }

    public void setmListener(OnItemClickListener onItemClickListener){
        mListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(HDAlarmFilterEntity entity);
    }

}
