/*
 * Supplies the rows of one area page: each row shows an area's name, a sub-area marker when
 * hasSubArea is true, and a selection state taken from selectedArea and highlighted. The panel
 * swaps the whole list with setAreas after each load and marks the chosen row with
 * setSelectedArea, and both redraw through notifyDataSetChanged.
 */
package hik.business.os.HikcentralMobile.common.areaselect.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;

import java.util.ArrayList;
import java.util.List;

class AreaListAdapter extends BaseAdapter {

    private Context context;

    private List<IArea> areas = new ArrayList<>();

    /**
     * Matched by reference, not equals, in getSelectedPosition and getView.
     */
    private IArea selectedArea = null;

    /**
     * When false, the selected row keeps normal styling, though its sub-area marker is still set
     * selected if it has sub-areas.
     */
    private boolean highlighted = false;

    public AreaListAdapter(Context context, List<IArea> areas) {
        this.context = context;
        this.areas = areas;
    }

    /**
     * Finds selectedArea by reference and returns its list index plus one, or -1 when nothing is
     * selected or it is absent. Example: the selected area at index 2 yields 3. The panel compares
     * this value with the clicked position.
     */
    public int getSelectedPosition() {
        if(selectedArea == null) {
            return -1;
        }
        if(areas != null) {
            for(int i = 0; i < areas.size(); i++) {
                if(areas.get(i) == selectedArea) {
                    return i + 1;
                }
            }
        }
        return -1;
    }

    public IArea getArea(int position) {
        return areas.get(position);
    }

    public void setSelectedArea(IArea area, boolean selected) {
        selectedArea = area;
        highlighted = selected;
        notifyDataSetChanged();
    }

    public void setAreas(List<IArea> areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (areas == null) ? 0 : areas.size();
    }

    @Override
    public Object getItem(int position) {
        return getArea(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the ViewHolder kept in the view's tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hcm_area_list_item,parent,false);
            holder.icon = (ImageView) convertView.findViewById(R.id.area_icon);
            holder.name = (TextView) convertView.findViewById(R.id.area_name);
            holder.selectedMarker = (ImageView) convertView.findViewById(R.id.area_selected_marker);
            holder.subMarker = (ImageView) convertView.findViewById(R.id.area_sub_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IArea currentArea = getArea(i);

        holder.name.setText(currentArea.getName());
        boolean isSubAreaExist = false;
        IArea area = null;
        if(currentArea instanceof IArea) {
            area = currentArea;
            isSubAreaExist = area.hasSubArea();
        }
        // Both branches set the marker because a recycled row may carry the previous area's state.
        if (isSubAreaExist) {
            holder.subMarker.setVisibility(View.VISIBLE);
            holder.subMarker.setSelected(false);
        } else {
            holder.subMarker.setVisibility(View.GONE);
        }

        // Show selected
        if(currentArea == selectedArea && highlighted) {
            holder.name.setSelected(true);
            holder.selectedMarker.setSelected(true);
        } else {
            holder.name.setSelected(false);
            holder.selectedMarker.setSelected(false);
        }
        // For a selected area with sub-areas, the sub-area marker shows the selection instead of
        // the check marker, even when highlighted is false.
        if(isSubAreaExist && currentArea == selectedArea) {
            holder.selectedMarker.setSelected(false);
            holder.subMarker.setSelected(true);
        }
        return convertView;
    }

    class ViewHolder{
        TextView name;
        ImageView icon;
        ImageView selectedMarker;
        ImageView subMarker;
    }
}
