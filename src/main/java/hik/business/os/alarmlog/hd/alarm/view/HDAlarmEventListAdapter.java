/*
 * Shows a list of custom events with a flag icon on the one the user last tapped, and keeps that
 * single choice across data reloads. Tapping a row records its position and rebinds every row so
 * the flag moves; getChooseItem returns the chosen event or null.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;
import hik.business.os.alarmlog.hd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件列表adapter
 */

public class HDAlarmEventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<CustomEvent> mData = new ArrayList<>();
    /**
     * -1 means nothing is chosen; setData keeps the choice only while the chosen event is still
     * in the new data, at its new position.
     */
    private int mChooseIndex = -1;      //当前选择事件的index

    public HDAlarmEventListAdapter(Context context){
        mContext = context;
    }

    public void setData(List<CustomEvent> list){
        // Read before mData is cleared, because getChooseItem indexes into the old list; indexOf
        // then matches the event by equals.
        CustomEvent chosen = getChooseItem();
        mData.clear();
        mData.addAll(list);
        mChooseIndex = chosen == null ? -1 : mData.indexOf(chosen);
        notifyDataSetChanged();
    }

    public CustomEvent getChooseItem(){
        if(mChooseIndex == -1){
            return null;
        }
        // Assumes mChooseIndex is a valid index into mData; setData keeps it in range by
        // recomputing it after every reload.
        return mData.get(mChooseIndex);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AlarmEventHolder alarmEventHolder = (AlarmEventHolder)holder;
        CustomEvent customEvent = mData.get(position);
        // Rows with a null event or an empty name skip both the text and the flag update.
        if(customEvent != null && !TextUtils.isEmpty(customEvent.getName())){
            alarmEventHolder.mEventNameText.setText(customEvent.getName());
            alarmEventHolder.mFlagImage.setVisibility((position == mChooseIndex) ? View.VISIBLE : View.GONE);
        }
        alarmEventHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound; notifyDataSetChanged rebinds
                // all rows so the old flag hides and the new one shows.
                mChooseIndex = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int cardType) {
        // Every row uses the same layout, so cardType is not consulted.
        View layoutView = View.inflate(mContext,R.layout.os_hchd_custom_event_list_item,null);
        return new AlarmEventHolder(layoutView);
    }

    /**
     * 事件holder
     */
    class AlarmEventHolder extends RecyclerView.ViewHolder{
        private LinearLayout mContainer;
        private TextView mEventNameText;
        private ImageView mFlagImage;

        public AlarmEventHolder(View itemView) {
            super(itemView);
            mContainer = (LinearLayout)itemView.findViewById(R.id.event_list_item_layout);
            mEventNameText = (TextView)itemView.findViewById(R.id.event_list_item_text_view);
            mFlagImage = (ImageView)itemView.findViewById(R.id.event_list_item_image_view);
        }
    }
}
