/*
 * RecyclerView adapter that lists custom events with single selection. A row tap only reports the
 * event to the registered listener. The owner marks the event through setSelectedEvent, which
 * rebinds all rows so the chosen row's name is selected and its check icon visible. Selection is
 * matched by reference, not by equals.
 */
package hik.business.os.alarmlog.hd.alarm.view.customevent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;
import hik.business.os.alarmlog.hd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：事件联动列表适配器.
 */
public class HDAlarmCustomEventVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 事件列表.
    private List<CustomEvent> mEventList = new ArrayList<>();

    // 上下文.
    private Context mContext;

    // 自定义事件监听器.
    private OnItemClickListener mOnClickListener;

    // 当前选中的自定义事件.
    private CustomEvent mSelectedEvent;

    // 构造方法.
    public HDAlarmCustomEventVideoAdapter(Context context) {
        this.mContext = context;
    }

    // 获取所有选项.
    @Override
    public int getItemCount() {
        return mEventList == null ? 0 : mEventList.size();
    }

    // 获取索引.
    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with its event when the list changes.
        return position;
    }

    // 获取当前选中的事件.
    public CustomEvent getSelectedEvent() {
        return mSelectedEvent;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int position) {
        final EventViewHolder holder = (EventViewHolder)rvHolder;
        // The event is captured as final, so each row's click reports the event bound to that row
        // at bind time.
        final CustomEvent event = mEventList.get(position);
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(event);
                }
            }
        });
        holder.mNameTv.setText(event.getName());
        // A null selection matches no row, so every row then shows as unselected.
        holder.mNameTv.setSelected(mSelectedEvent == event);
        holder.mSelectImg.setVisibility(mSelectedEvent == event ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View rootView = LayoutInflater.from(mContext)
            .inflate(R.layout.os_hchd_alarm_video_custom_event_item, viewGroup, false);
        return new EventViewHolder(rootView);
    }

    // 设置Item点击监听事件.
    public void setOnClickListener(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    // 设置当前选中的事件.
    public void setSelectedEvent(CustomEvent selectedEvent) {
        this.mSelectedEvent = selectedEvent;
        // A full notify is needed because the old selected row and the new one both change
        // appearance.
        notifyDataSetChanged();
    }

    // 更新所有自定义事件.
    public void updateEventList(List<CustomEvent> events) {
        // A null list keeps the current rows. Any other list replaces them by copying, so later
        // changes to the caller's list do not affect the adapter.
        if (events != null) {
            this.mEventList.clear();
            this.mEventList.addAll(events);
        }
        notifyDataSetChanged();
    }

    /**
     * 功能描述：事件联动列表Item点击事件.
     */
    public interface OnItemClickListener {
        void onItemClick(CustomEvent event);
    }

    /**
     * 描述：事件列表Item布局.
     */
    static class EventViewHolder extends RecyclerView.ViewHolder {

        // Item显示的名称.
        TextView mNameTv;

        // 根节点.
        View mRootView;

        // 记录是否选中的图标.
        ImageView mSelectImg;

        EventViewHolder(View itemView) {
            super(itemView);
            this.mRootView = itemView;
            this.mNameTv = itemView.findViewById(R.id.custom_event_name);
            this.mSelectImg = itemView.findViewById(R.id.custom_event_select);
        }
    }
}
