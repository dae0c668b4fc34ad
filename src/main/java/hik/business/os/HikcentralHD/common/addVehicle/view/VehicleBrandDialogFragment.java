/*
 * Centred dialog that lists vehicle brands and returns the one tapped. The caller first hands over
 * the brands and the current choice with setBrandData and a listener with
 * setOnBrandSelectedListener. initData builds BrandAdapter over a copy of the list and marks the
 * current brand, and a row tap marks the new brand, notifies the listener and closes the dialog.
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
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleBrand;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 车辆参数
 */
public class VehicleBrandDialogFragment extends BaseCenterDialogFragment {
    private OnBrandSelectedListener listener;
    private List<IVehicleBrand> brands;
    private IVehicleBrand selectedBrand;
    private ImageView cancelButton;
    private TextView titleText;
    private ListView brandList;
    private BrandAdapter adapter;

    public static VehicleBrandDialogFragment newInstance() {
        return new VehicleBrandDialogFragment();
    }

    public void setOnBrandSelectedListener(OnBrandSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the dialog's data is set up; both values are read only in initData and
     * the click handler.
     */
    public void setBrandData(List<IVehicleBrand> brands, IVehicleBrand selectedBrand) {
        this.brands = brands;
        this.selectedBrand = selectedBrand;
    }

    @Override
    protected int getLayoutHeight() {
        int defaultDialogHeight = getDialog().getWindow().getAttributes().height;
        // Same rule as the add-vehicle dialog: the larger of the window height and 87.5% of the
        // screen height below the status bar.
        int maxHeight = (int) ((ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight()) * 0.875f);
        return defaultDialogHeight < maxHeight ? maxHeight : defaultDialogHeight;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_vehicle_param;
    }

    @Override
    protected void initData() {
        // With a null or empty list, no title or adapter is set and the list stays blank.
        if (ListUtil.isEmpty(brands)) {
            return;
        }
        titleText.setText(R.string.os_hcm_VehicleBrand);
        adapter = new BrandAdapter(getContext(), brands);
        adapter.setSelectedBrand(selectedBrand);
        brandList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the fragment's list by position, which matches the adapter's copy
                // because that copy keeps the same order.
                IVehicleBrand brand = brands.get(position);
                adapter.setSelectedBrand(brand);
                if (listener != null) {
                    listener.onBrandSelected(brand);
                }
                // Notifies first, then closes, so the caller can update its fields before this
                // dialog goes away.
                goBack();
            }
        });
    }

    @Override
    protected void initView() {
        // Does not call the base initView; it sets its own centre animation and gravity, and a
        // missing window stops before any view is looked up.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.os_hchd_anim_center_right_popup);
        window.setGravity(Gravity.CENTER);

        cancelButton = (ImageView) findViewById(R.id.vehicle_param_cancel_text);
        titleText = (TextView) findViewById(R.id.vehicle_param_title_text);
        brandList = (ListView) findViewById(R.id.vehicle_param_list);
    }


    public interface OnBrandSelectedListener {
        void onBrandSelected(IVehicleBrand brand);
    }

    /**
     * Holds its own copy of the brand list and the brand to mark with a check image.
     */
    private static class BrandAdapter extends BaseAdapter {

        private List<IVehicleBrand> brands = new ArrayList<>();
        private Context context;
        private IVehicleBrand selectedBrand;

        public BrandAdapter(Context context, List<IVehicleBrand> brands) {
            this.context = context;
            // Copies the brands, so later changes to the caller's list do not reach the adapter.
            this.brands.clear();
            this.brands.addAll(brands);
        }

        public IVehicleBrand getBrand(int position) {
            return brands.get(position);
        }

        public void setSelectedBrand(IVehicleBrand selectedBrand) {
            this.selectedBrand = selectedBrand;
            // Redraws the rows so the check mark moves to the new brand.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return brands == null ? 0 : brands.size();
        }

        @Override
        public Object getItem(int position) {
            return this.getBrand(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            IVehicleBrand brand = getBrand(i);
            BrandViewHolder holder;

            if (view == null) {
                holder = new BrandViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.os_hchd_item_list_common_check, parent, false);
                holder.nameText = (TextView) view.findViewById(R.id.common_check_item_name_text);
                holder.markImage = (ImageView) view.findViewById(R.id.common_check_item_mark_image);
                // The mark image is set once when a row is inflated; recycled rows keep it and
                // only its visibility changes.
                holder.markImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.os_hchd_select_n));
                view.setTag(holder);
            } else {
                holder = (BrandViewHolder) view.getTag();
            }

            String name = brand.getName();
            if (!TextUtils.isEmpty(name)) {
                holder.nameText.setText(name);
            } else {
                // Clears text left over from a recycled row when the brand has no name.
                holder.nameText.setText("");
            }
            // Compares by reference, so only the same brand object given as the selection gets the
            // mark, not an equal copy.
            holder.markImage.setVisibility(brand == selectedBrand ? View.VISIBLE : View.INVISIBLE);
            return view;
        }

        class BrandViewHolder {
            private TextView nameText;
            private ImageView markImage;
        }
    }
}
