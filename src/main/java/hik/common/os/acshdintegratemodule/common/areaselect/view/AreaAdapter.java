/*
 * Binds a list of IArea items to list rows and remembers one selected area, matched by reference
 * rather than by equals. getView inflates a row or reuses one through ViewHolder, then fills in
 * the name, shows the sub icon for areas that have sub areas, and sets the selection highlight.
 * setSelectedArea and setAreas redraw at once, while setHideIcon takes effect only when rows are
 * next bound.
 */
package hik.common.os.acshdintegratemodule.common.areaselect.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域adapter
 */
class AreaAdapter extends BaseAdapter {
    /**
     * The constructor and setAreas assign the caller's list directly and do not copy it; the list
     * may be null, and getCount then reports zero rows.
     */
    private List<IArea> areas = new ArrayList<>();
    /**
     * Compared with ==, so a different object with the same content never counts as selected.
     */
    private IArea selectedArea = null;
    /**
     * 是否隐藏ITEM图标
     */
    private boolean hideIcon = false;
    /**
     * 选中项是否显示选中状态
     */
    private boolean selectedVisible = false;
    private Context context;

    public AreaAdapter(Context context, List<IArea> areas) {
        this.context = context;
        this.areas = areas;
    }

    /**
     * 返回选中项的位置（下标加1），没有选中项时返回-1
     *
     * @return
     */
    public int getSelectedPosition() {
        // The result counts from one: an area at index 2 gives 3. The method returns -1 when
        // nothing is selected or when the selected area is no longer in the list.
        int position = -1;
        if (selectedArea == null) {
            return position;
        }
        if (areas != null) {
            for (int i = 0; i < areas.size(); i++) {
                if (areas.get(i) == selectedArea) {
                    position = i;
                    position++;
                    return position;
                }
            }
        }
        return position;
    }

    /**
     * There is no bounds check, so an index outside the list throws from List.get, and a null list
     * throws as well.
     */
    public IArea getArea(int position) {
        return areas.get(position);
    }

    public void setSelectedArea(IArea area, boolean selectedVisible) {
        this.selectedArea = area;
        this.selectedVisible = selectedVisible;
        notifyDataSetChanged();
    }

    public void setAreas(List<IArea> areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged, so rows already drawn keep their icon until they
     * are bound again.
     */
    public void setHideIcon(boolean hideIcon) {
        this.hideIcon = hideIcon;
    }

    @Override
    public int getCount() {
        return areas == null ? 0 : areas.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_area_list_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.area_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.area_name);
            holder.selectedMarker = (ImageView) convertView.findViewById(R.id.area_selected_marker);
            holder.subIcon = (ImageView) convertView.findViewById(R.id.area_sub_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IArea area = getArea(position);
        holder.nameText.setText(area.getName());
        // The sub icon's selected flag is reset here, so a recycled row does not keep the
        // highlight set by the selected-parent branch below.
        if (area instanceof IArea
                && area.hasSubArea()) {
            holder.subIcon.setVisibility(View.VISIBLE);
            holder.subIcon.setSelected(false);
        } else {
            holder.subIcon.setVisibility(View.GONE);
        }
        if (hideIcon) {
            holder.icon.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.nameText
                .getLayoutParams();
        // The name sits 5 dp from the icon, or 16 dp when icons are hidden, converted to pixels by
        // ScreenUtil.dp2px.
        int margin = 5;
        if (hideIcon) {
            margin = 16;
        }
        params.leftMargin = ScreenUtil.dp2px(context, margin);
        // The highlight needs both the identity match and selectedVisible, so
        // setSelectedArea(area, false) records a selection without showing it.
        if (area == selectedArea && selectedVisible) {
            holder.nameText.setSelected(true);
            holder.selectedMarker.setSelected(true);
        } else {
            holder.nameText.setSelected(false);
            holder.selectedMarker.setSelected(false);
        }
        // For a selected area that has sub areas, the highlight moves from the marker to the sub
        // icon, and this happens even when selectedVisible is false.
        if (area instanceof IArea
                && area.hasSubArea() && area == selectedArea) {
            holder.selectedMarker.setSelected(false);
            holder.subIcon.setSelected(true);
        }
        return convertView;
    }

    /**
     * Holds the row's views, looked up once at inflation and kept as the row's tag.
     */
    class ViewHolder {
        ImageView icon;
        ImageView selectedMarker;
        TextView nameText;
        ImageView subIcon;
    }
}
