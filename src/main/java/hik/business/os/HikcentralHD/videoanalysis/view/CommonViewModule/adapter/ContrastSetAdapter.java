/*
 * Shows a grid of contrast items with a name and a check image in each cell. The type string
 * decides whether every item is a ContrastPoint or every item is a ContrastException. A tap flips
 * the item's check field between 1 and 0 in place and updates only that cell's image, without
 * notifyDataSetChanged. Callers therefore read the choices back from the same objects they passed
 * in.
 */
package hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.entity.ContrastException;
import hik.business.os.HikcentralHD.videoanalysis.entity.ContrastPoint;

/**
 * 测温对比设置的宫格：测温点（POINT）或异常指标（EXCEPTION），点击切换选中
 */
public class ContrastSetAdapter extends BaseAdapter {

    /**
     * The constructor's type is compared with these keys by equals; any other value makes names be
     * read as ContrastException.
     */
    public static final String POINT = "point";
    public static final String EXCEPTION = "exception";

    private final LayoutInflater inflater;
    private final String type;
    private List<Object> data;

    public ContrastSetAdapter(Context context, List<Object> data, String type) {
        this.inflater = LayoutInflater.from(context);
        this.data = data != null ? data : new ArrayList<Object>();
        this.type = type;
    }

    public void setData(List<Object> data) {
        this.data = data != null ? data : new ArrayList<Object>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.os_hchd_item_contrast_setting, parent, false);
        }
        final Object item = data.get(position);
        TextView nameText = view.findViewById(R.id.contrast_item_name_text);
        final ImageView checkImage = view.findViewById(R.id.contrast_item_check_image);
        // The name cast follows the type string alone, so every item must match it, or this line
        // throws ClassCastException.
        nameText.setText(POINT.equals(type) ? ((ContrastPoint) item).name : ((ContrastException) item).name);
        checkImage.setSelected(isChecked(item));
        // A new listener on each bind captures this row's item and image, so a recycled cell never
        // toggles the item it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 1 counts as checked; for example, an item with check 2 reads as unchecked,
                // and a tap sets it to 1.
                int check = isChecked(item) ? 0 : 1;
                if (item instanceof ContrastPoint) {
                    ((ContrastPoint) item).check = check;
                } else {
                    ((ContrastException) item).check = check;
                }
                checkImage.setSelected(check == 1);
            }
        });
        return view;
    }

    /**
     * Binding and clicking both use this method, so they apply the same rule.
     */
    private static boolean isChecked(Object item) {
        return item instanceof ContrastPoint ? ((ContrastPoint) item).check == 1 : ((ContrastException) item).check == 1;
    }
}
