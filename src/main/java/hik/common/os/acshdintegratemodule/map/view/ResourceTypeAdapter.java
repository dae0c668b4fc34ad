/*
 * Feeds the filter dialog's list: each row shows one JS_RESOURCE_TYPE's text resource and a check
 * mark set when that type's integer value is in the selection. setSelectedList copies the
 * selection in and asks the list to redraw, so later changes to the caller's list show only after
 * another call.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.constant.JS_RESOURCE_TYPE;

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

    private boolean isSelected(JS_RESOURCE_TYPE type) {
        for (Integer i : mSelectedList) {
            // Integer i is unboxed here, so this compares values, not object identity.
            if (i == type.getValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.length;
    }

    @Override
    public JS_RESOURCE_TYPE getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so no text or mark carries over between rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.os_hchd_acs_item_list_common_check,
                parent, false);
        TextView nameTextView = view.findViewById(R.id.common_check_item_name_text);
        ImageView imageView = view.findViewById(R.id.common_check_item_mark_image);
        nameTextView.setText(mData[position].getStringId());
        imageView.setSelected(isSelected(mData[position]));
        return view;
    }

    /**
     * An empty list clears every check mark.
     */
    public void setSelectedList(List<Integer> selectedList) {
        mSelectedList.clear();
        mSelectedList.addAll(selectedList);
        notifyDataSetChanged();
    }

}
