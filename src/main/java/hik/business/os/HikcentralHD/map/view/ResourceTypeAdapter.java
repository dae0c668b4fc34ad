/*
 * Adapter that shows a fixed array of resource types as check rows. A row is marked selected when
 * its type value appears in the adapter's own copy of the selection, which setSelectedList
 * replaces before it refreshes the list.
 */
package hik.business.os.HikcentralHD.map.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.constant.JS_RESOURCE_TYPE;

import java.util.ArrayList;
import java.util.List;

public class ResourceTypeAdapter extends BaseAdapter {
    private Context mContext;
    private JS_RESOURCE_TYPE[] mData;
    private List<Integer> mSelectedList = new ArrayList<>();

    public ResourceTypeAdapter(Context context, JS_RESOURCE_TYPE[] data) {
        mContext = context;
        mData = data;
    }

    /**
     * Linear scan that compares each stored value, unboxed, with the type's value.
     */
    private boolean isSelected(JS_RESOURCE_TYPE mType) {
        for (Integer type : mSelectedList) {
            if (type == mType.getValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows, so the list stays empty instead of failing.
        return mData == null ? 0 : mData.length;
    }

    @Override
    public JS_RESOURCE_TYPE getItem(int i) {
        return mData[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Each call inflates a new row and does not use convertView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.os_hchd_item_list_common_check,
                viewGroup, false);
        TextView textView = view.findViewById(R.id.common_check_item_name_text);
        ImageView imageView = view.findViewById(R.id.common_check_item_mark_image);

        textView.setText(mData[i].getStringId());
        imageView.setSelected(isSelected(mData[i]));
        return view;
    }

    /**
     * The incoming list is copied, so the caller can change its own list freely; the rows pick up
     * those changes only on the next call.
     */
    public void setSelectedList(List<Integer> selectedList) {
        mSelectedList.clear();
        mSelectedList.addAll(selectedList);
        notifyDataSetChanged();
    }
}
