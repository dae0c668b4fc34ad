/*
 * Lets the user choose a vehicle type from a centered list dialog, with a check on the current
 * type and a callback for the tapped one. The caller supplies the list, the current type and the
 * listener through setData and setListener. initView must run before initData, because initData
 * writes to the title and list view that initView looks up; initListener then wires the close
 * button and taps. The adapter keeps the selected reference and redraws through
 * notifyDataSetChanged whenever it changes.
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
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleType;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

import java.util.List;

public class VehicleTypeDialogFragment extends BaseCenterDialogFragment {
    /**
     * Shared by reference with the adapter, which reads positions from this same list.
     */
    private List<IVehicleType> items;
    private IVehicleType selectedItem;

    private OnVehicleTypeSelectListener listener;

    private ImageView closeButton;
    private TextView titleView;
    private ListView listView;
    private VehicleTypeAdapter adapter;

    public static VehicleTypeDialogFragment newInstance() {
        return new VehicleTypeDialogFragment();
    }

    public void setListener(OnVehicleTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The values are read only in initData, so this must come before the dialog builds its views.
     */
    public void setData(List<IVehicleType> items, IVehicleType selectedItem) {
        this.items = items;
        this.selectedItem = selectedItem;
    }

    @Override
    protected int getLayoutHeight() {
        // For a 2400 px screen with a 100 px status bar the floor is (2400 - 100) * 0.875 =
        // 2012.5, cast to 2012; any smaller window height, including WRAP_CONTENT (-2), is raised
        // to it.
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
        titleView.setText(R.string.os_hcm_VehicleType);
        adapter = new VehicleTypeAdapter(getContext(), items);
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
                // Position i indexes the adapter's list, the same one given to setData.
                final IVehicleType item = adapter.getItemAt(i);
                // Sets the check before the callback so the rows reflect the choice with or
                // without a listener.
                adapter.setSelected(item);
                if (listener != null) {
                    listener.onItemSelected(item);
                }
                // Runs after the callback on every tap, listener or not.
                goBack();
            }
        });
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        // With no window the widget lookups below are skipped and the view fields stay null.
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.os_hchd_anim_center_right_popup);
        window.setGravity(Gravity.CENTER);

        closeButton = (ImageView) findViewById(R.id.vehicle_param_cancel_text);
        titleView = (TextView) findViewById(R.id.vehicle_param_title_text);
        listView = (ListView) findViewById(R.id.vehicle_param_list);
    }

    private static class VehicleTypeAdapter extends BaseAdapter {
        private Context context;
        private List<IVehicleType> items;
        private IVehicleType selectedItem;

        public VehicleTypeAdapter(Context context, List<IVehicleType> items) {
            this.context = context;
            this.items = items;
        }

        public IVehicleType getItemAt(int position) {
            return items.get(position);
        }

        public void setSelected(IVehicleType selected) {
            this.selectedItem = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list yields zero rows.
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
            VehicleTypeAdapter.VehicleTypeViewHolder holder;
            IVehicleType item = getItemAt(position);
            // Rows are inflated only when none is recycled; the holder caches the child views and
            // the check drawable is set once.
            if (view == null) {
                holder = new VehicleTypeAdapter.VehicleTypeViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.os_hchd_item_list_common_check, viewGroup, false);
                holder.nameView = view.findViewById(R.id.common_check_item_name_text);
                holder.checkView = view.findViewById(R.id.common_check_item_mark_image);
                holder.checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.os_hchd_select_n));
                view.setTag(holder);
            } else {
                holder = (VehicleTypeAdapter.VehicleTypeViewHolder) view.getTag();
            }
            final String type = item.getName();
            // Empty or null names are cleared so a reused row does not show the previous type.
            if (!TextUtils.isEmpty(type)) {
                holder.nameView.setText(type);
            } else {
                holder.nameView.setText("");
            }
            // Identity comparison: an equal but distinct type instance leaves every row unchecked.
            int visible = (item == selectedItem) ? View.VISIBLE : View.INVISIBLE;
            holder.checkView.setVisibility(visible);
            return view;
        }

        class VehicleTypeViewHolder {
            private TextView nameView;
            private ImageView checkView;
        }
    }

    public interface OnVehicleTypeSelectListener {
        void onItemSelected(IVehicleType item);
    }
}
