/*
 * Shows a centered list dialog of vehicle colors, marks the current color and passes a tapped
 * color to a callback. The caller creates it with newInstance, then stores the list, the current
 * selection and the listener through setData and setColorListener. initView finds the widgets,
 * initData fills the title and adapter from the stored fields, and initListener wires the close
 * button and row taps. The adapter keeps its own selected reference, which a tap replaces before
 * the listener runs and goBack is called.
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
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleColor;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

import java.util.List;

public class VehicleColorDialogFragment extends BaseCenterDialogFragment {
    /**
     * Stored by reference and handed as the same object to the adapter, so its positions match the
     * rows.
     */
    private List<IVehicleColor> colors;
    /**
     * Used only to seed the adapter's selection in initData; a tap updates the adapter, not this
     * field.
     */
    private IVehicleColor selectedColor;

    private OnVehicleColorSelectListener colorListener;

    private ImageView closeButton;
    private TextView titleView;
    private ListView listView;
    private VehicleColorAdapter adapter;

    public static VehicleColorDialogFragment newInstance() {
        return new VehicleColorDialogFragment();
    }

    public void setColorListener(OnVehicleColorSelectListener colorListener) {
        this.colorListener = colorListener;
    }

    /**
     * Must be called before initData runs, since the fields are read only there; a null list gives
     * an empty list view.
     */
    public void setData(List<IVehicleColor> colors, IVehicleColor selectedColor) {
        this.colors = colors;
        this.selectedColor = selectedColor;
    }

    @Override
    protected int getLayoutHeight() {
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
        // Relies on initView having already looked up titleView and listView.
        titleView.setText(R.string.os_hcm_VehicleColor);
        adapter = new VehicleColorAdapter(getContext(), colors);
        adapter.setSelected(selectedColor);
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
                final IVehicleColor item = adapter.getItemAt(i);
                // Moves the check mark before the callback, so the rows show the new choice even
                // when no listener is set.
                adapter.setSelected(item);
                if (colorListener != null) {
                    colorListener.onItemSelected(item);
                }
                // Reached whether or not a listener exists, so every tap ends with goBack.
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

    private static class VehicleColorAdapter extends BaseAdapter {
        private Context context;
        private List<IVehicleColor> colors;
        private IVehicleColor selectedColor;

        public VehicleColorAdapter(Context context, List<IVehicleColor> colors) {
            this.context = context;
            this.colors = colors;
        }

        public IVehicleColor getItemAt(int position) {
            return colors.get(position);
        }

        public void setSelected(IVehicleColor selected) {
            this.selectedColor = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list view shows nothing.
            return colors == null ? 0 : colors.size();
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
            VehicleColorViewHolder holder;
            IVehicleColor item = getItemAt(position);
            // A row is inflated only when no recycled view is given; its child views are cached in
            // the tag holder, and the check drawable is set once here.
            if (view == null) {
                holder = new VehicleColorViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.os_hchd_item_list_common_check, viewGroup, false);
                holder.nameView = view.findViewById(R.id.common_check_item_name_text);
                holder.thumbnailView = view.findViewById(R.id.common_check_item_main_image);
                holder.checkView = view.findViewById(R.id.common_check_item_mark_image);
                holder.checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.os_hchd_select_n));
                view.setTag(holder);
            } else {
                holder = (VehicleColorViewHolder) view.getTag();
            }
            final String colorName = item.getName();
            // A null or empty name is written as an empty string so a recycled row drops the
            // previous color's text.
            if (!TextUtils.isEmpty(colorName)) {
                holder.nameView.setText(colorName);
            } else {
                holder.nameView.setText("");
            }
            // Selection matches by object identity, so an equal but distinct instance passed to
            // setData leaves every row unchecked.
            int visible = (item == selectedColor) ? View.VISIBLE : View.INVISIBLE;
            holder.checkView.setVisibility(visible);
            return view;
        }

        class VehicleColorViewHolder {
            private TextView nameView;
            private ImageView thumbnailView;
            private ImageView checkView;
        }
    }

    public interface OnVehicleColorSelectListener {
        void onItemSelected(IVehicleColor item);
    }
}
