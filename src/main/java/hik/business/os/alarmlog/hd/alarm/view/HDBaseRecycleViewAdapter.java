/*
 * Base RecyclerView adapter backed by its own list. Subclasses supply the item layout through
 * getResId and bind rows themselves. The item count follows the list, and setData replaces the
 * list's contents and refreshes every row.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class HDBaseRecycleViewAdapter<T> extends RecyclerView.Adapter {
    protected List<T> mData = new ArrayList<>();
    protected Context mContext;
    public HDBaseRecycleViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getResId();
    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the item layout's root are
        // not applied against the parent.
        View view = View.inflate(mContext, getResId(), null);
        return new HDBaseViewHolder(view);
    }

    public void setData(List<T> list) {
        mData.clear();
        // The list passed in must not be null, because addAll reads it directly.
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
