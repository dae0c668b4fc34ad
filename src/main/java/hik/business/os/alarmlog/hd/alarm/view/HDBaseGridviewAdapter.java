/*
 * Shared base for grid adapters that keeps the item list and the index of the selected cell. mData
 * starts empty, so getCount is 0 until a subclass fills it.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the filter grids: the items and which one is selected.
 */
public abstract class HDBaseGridviewAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> mData = new ArrayList<>();
    /**
     * Index of the selected item; it starts at 0, and setSelect does not check it against the size
     * of mData.
     */
    protected int curClickPosition;

    public HDBaseGridviewAdapter(Context context) {
        this.context = context;
    }

    /** Selects the item at position and redraws the grid. */
    public void setSelect(int position) {
        curClickPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an item's id changes when mData is reordered.
        return position;
    }
}
