/*
 * Fills a grid with analysis types, each cell showing the icon and name resources its BiDetail
 * supplies. The list is fixed at construction with no setter. A different set needs a new adapter,
 * or changes to the same list followed by notifyDataSetChanged.
 */
package hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.entity.BiDetail;

/**
 * 智能分析类型宫格：图标和名称
 */
public class VideoAnaylsisTypeAdapter extends BaseAdapter {

    private final List<BiDetail> biDetails;
    private final LayoutInflater inflater;

    public VideoAnaylsisTypeAdapter(Context context, List<BiDetail> biDetails) {
        this.biDetails = biDetails;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the grid shows no cells and requests no rows.
        return biDetails == null ? 0 : biDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return biDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.os_hchd_item_grid_analysis_type, parent, false);
        }
        BiDetail detail = biDetails.get(position);
        ((ImageView) view.findViewById(R.id.analysis_type_icon)).setImageResource(detail.getIconRes());
        ((TextView) view.findViewById(R.id.analysis_type_name)).setText(detail.getNameRes());
        return view;
    }
}
