/*
 * List adapter that shows logical-resource types, one per row, with the type's name and a mark on
 * the row that equals the selected type. setTypes replaces an internal copy of the list and
 * setSelectedType records the selection. Both call notifyDataSetChanged, so the visible rows are
 * rebound. Rows are recycled through a holder kept in the row view's tag.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑路径类型适配器
 */
public class LogicalResourceTypeAdapter extends BaseAdapter {

    /**
     * Internal copy of the types; setTypes clears it and refills it, so later changes to the
     * caller's list do not show up here.
     */
    private List<LOGICAL_RESOURCE_TYPE> types = new ArrayList<>();
    private Context context;
    /**
     * Compared by reference in getView; null leaves every row unmarked.
     */
    private LOGICAL_RESOURCE_TYPE selectedType;

    LogicalResourceTypeAdapter(Context context) {
        this.context = context;
    }

    public LOGICAL_RESOURCE_TYPE getType(int position) {
        return types.get(position);
    }

    public void setSelectedType(LOGICAL_RESOURCE_TYPE selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    public void setTypes(List<LOGICAL_RESOURCE_TYPE> types) {
        this.types.clear();
        this.types.addAll(types);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return getType(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setTypes reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogicalResourceTypeViewHolder holder;
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // but the list adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_item_list_logical_resource_type,
                    parent,
                    false);
            holder = new LogicalResourceTypeViewHolder();
            holder.nameText = convertView.findViewById(R.id.logical_resource_type_text);
            holder.selectedImage = convertView.findViewById(R.id.logical_resource_type_selected_image);
            convertView.setTag(holder);
        } else {
            holder = (LogicalResourceTypeViewHolder) convertView.getTag();
        }
        // getResId supplies a string resource id, so the name shown is the localized resource
        // text.
        holder.nameText.setText(types.get(position).getResId());
        // Both branches set the text state and the mark, so a recycled row never carries over the
        // mark from its previous position; INVISIBLE rather than GONE keeps the space for the
        // mark.
        if (types.get(position) == selectedType) {
            holder.nameText.setSelected(true);
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setSelected(false);
            holder.selectedImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class LogicalResourceTypeViewHolder {
        TextView nameText;
        ImageView selectedImage;
    }
}
