/*
 * ListView adapter over custom events that shows a check image on at most one chosen row. The
 * choice is held as a position, with -1 for none. setChooseIndex sets it, and setData carries it
 * over by looking up the chosen event again in the new list. getView reuses rows through a
 * ViewHolder stored in each view's tag.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;
import hik.business.os.alarmlog.hd.R;

import java.util.ArrayList;

public class HDCustomEventListAdapter extends BaseAdapter {

    private ArrayList<CustomEvent> mData = new ArrayList<>();
    private Context mContext;
    private int mChooseIndex = -1;

    public HDCustomEventListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns null when nothing is chosen. setData keeps the choice only while the chosen event is
     * still in the new data, at its new position.
     */
    public CustomEvent getChooseItem(){
        if(mChooseIndex == -1){
            return null;
        }else{
            return getItem(mChooseIndex);
        }
    }
    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CustomEvent getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomEvent event = getItem(position);
        ViewHolder holder;
        // New rows store their ViewHolder as the tag, so recycled rows skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.os_hchd_custom_event_list_item, null);
            holder = new ViewHolder();
            holder.mTextView = convertView.findViewById(R.id.event_list_item_text_view);
            holder.mImageView = convertView.findViewById(R.id.event_list_item_image_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (event != null) {
            if (!TextUtils.isEmpty(event.getName())) {
                holder.mTextView.setText(event.getName());
                holder.mImageView.setVisibility(position == mChooseIndex ? View.VISIBLE : View.GONE);
            }
        }

        return convertView;
    }

    /**
     * index must be -1 or a valid position, because getChooseItem reads the list at it without a
     * bounds check.
     */
    public void setChooseIndex(int index){
        mChooseIndex = index;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<CustomEvent> data) {
        // Read before the clear, since after it the old index would point into the new data.
        CustomEvent chosen = getChooseItem();
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // indexOf uses equals. If the chosen event moved from position 2 to 0, the choice follows
        // it to 0. If it is gone, the result is -1 and nothing is chosen.
        mChooseIndex = chosen == null ? -1 : mData.indexOf(chosen);
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView mTextView;
        private ImageView mImageView;
    }

}
