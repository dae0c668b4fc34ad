/*
 * Presents a centered pick list of vehicles by name, checks the current one and hands a tapped
 * vehicle to a registered callback. setData and setListener store the list, the current selection
 * and the callback before the views are built. initView finds the widgets, initData builds the
 * adapter from the stored list, and initListener handles the close button and row taps. initData
 * stops early on an empty list, leaving the title unset and no adapter attached.
 */
package hik.business.os.HikcentralHD.common.addVehicle.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseCenterDialogFragment;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicle;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

import java.util.List;

public class VehicleListDialogFragment extends BaseCenterDialogFragment {
    /**
     * The same list object goes to the adapter and is indexed directly in onItemClick, so both use
     * identical positions.
     */
    private List<IVehicle> items;
    /**
     * Only seeds the adapter's check mark; later taps change the adapter's copy of the reference.
     */
    private IVehicle selectedItem;

    private OnVehicleListSelectListener listener;

    private ImageView closeButton;
    private TextView titleView;
    private ListView listView;
    private VehicleListAdapter adapter;

    public static VehicleListDialogFragment newInstance() {
        return new VehicleListDialogFragment();
    }

    public void setListener(OnVehicleListSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<IVehicle> items, IVehicle selectedItem) {
        this.items = items;
        this.selectedItem = selectedItem;
    }

    @Override
    protected int getLayoutHeight() {
        // Same floor as the other pickers: a 1600 px screen with a 60 px status bar gives (1600 -
        // 60) * 0.875 = 1347.5, truncated to 1347, which replaces any smaller requested height
        // such as WRAP_CONTENT (-2).
        int layoutParamsHeight = getDialog().getWindow().getAttributes().height;
        float minHeight = (ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight()) * 0.875F;
        return layoutParamsHeight < minHeight ? (int) minHeight : layoutParamsHeight;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_vehicle_param;
    }

    @Override
    protected void initData() {
        // On a null or empty list nothing is bound: the title is not set, adapter stays null and
        // the list view has no rows to tap.
        if (ListUtil.isEmpty(items)) {
            return;
        }
        titleView.setText(R.string.os_hcm_SelectVehicleList);
        adapter = new VehicleListAdapter(getContext(), items);
        adapter.setSelected(selectedItem);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads from items rather than the adapter; both hold the same list, so position i
                // gives the same vehicle.
                final IVehicle item = items.get(i);
                // Updates the check mark first, then informs the listener if one is set, then
                // calls goBack in every case.
                adapter.setSelected(item);
                if (listener != null) {
                    listener.onItemSelected(item);
                }
                goBack();
            }
        });
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.os_hchd_anim_center_right_popup);
        window.setGravity(Gravity.CENTER);

        closeButton = (ImageView) findViewById(R.id.vehicle_param_cancel_text);
        titleView = (TextView) findViewById(R.id.vehicle_param_title_text);
        listView = (ListView) findViewById(R.id.vehicle_param_list);
    }

    private static class VehicleListAdapter extends BaseAdapter {
        private Context context;
        private List<IVehicle> items;
        private IVehicle selectedItem;

        public VehicleListAdapter(Context context, List<IVehicle> items) {
            this.context = context;
            this.items = items;
        }

        public IVehicle getItemAt(int position) {
            return items.get(position);
        }

        public void setSelected(IVehicle selected) {
            this.selectedItem = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            VehicleListViewHolder holder;
            IVehicle item = getItemAt(position);
            // A new row is inflated only when no recycled view is given; the holder in the tag
            // caches its name and check views.
            if (view == null) {
                holder = new VehicleListViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.os_hchd_item_list_common_check, viewGroup, false);
                holder.nameView = view.findViewById(R.id.common_check_item_name_text);
                holder.checkView = view.findViewById(R.id.common_check_item_mark_image);
                holder.checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.os_hchd_select_n));
                view.setTag(holder);
            } else {
                holder = (VehicleListViewHolder) view.getTag();
            }
            // The vehicle's name is shown; null or empty becomes an empty string so recycled rows
            // lose stale text.
            final String plateNumber = item.getName();
            if (!TextUtils.isEmpty(plateNumber)) {
                holder.nameView.setText(plateNumber);
            } else {
                holder.nameView.setText("");
            }
            // Matching is by reference, so only the exact instance given as the selection gets a
            // visible check.
            int visible = (item == selectedItem) ? View.VISIBLE : View.INVISIBLE;
            holder.checkView.setVisibility(visible);
            return view;
        }

        class VehicleListViewHolder {
            private TextView nameView;
            private ImageView checkView;
        }
    }

    public interface OnVehicleListSelectListener {
        void onItemSelected(IVehicle item);
    }
}
