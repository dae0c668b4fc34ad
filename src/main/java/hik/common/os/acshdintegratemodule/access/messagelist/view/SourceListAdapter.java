/*
 * RecyclerView adapter that lists alarm resources for selection. It keeps the caller's SourceInfo
 * list by reference, and updateSources swaps that reference. Each bound row shows the resource's
 * name and area and sets the marker image from the entry's select state. Taps are reported to the
 * OnSourceClickListener with the entry and its bound position.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.SourceInfo;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.ControlResource;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.common.os.acshdintegratemodule.R;

import java.util.List;

/**
 * Description: 数据源列表Adapter .
 */

public class SourceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so changes to the caller's list show after the next refresh.
     */
    private List<SourceInfo> sources;
    private OnSourceClickListener listener;
    private Context context;

    public SourceListAdapter(Context context, List<SourceInfo> sources) {
        this.sources = sources;
        this.context = context;
    }

    /**
     * 更新模块
     */
    private void bindItem(final int i, SourceViewHolder holder) {
        // With an empty list, binding returns here before List.get would throw.
        if (sources.isEmpty()) {
            return;
        }

        final SourceInfo source = sources.get(i);
        AlarmResource resource = source.getResource();

        // The resource must have an area, because the area's name is shown below.
        IArea area = resource.getArea();

        holder.iconView.setVisibility(View.GONE);

        String name = "";
        // Door and ControlResource are checked before the general case. Any other resource uses
        // AlarmResource.getName.
        if (resource instanceof Door) {
            name = ((Door) resource).getName();
            holder.nameView.setText(name);
        } else if (resource instanceof ControlResource) {
            name = ((ControlResource) resource).getName();
            holder.nameView.setText(name);
        } else {
            name = resource.getName();
            holder.nameView.setText(name);
        }



        holder.areaNameView.setText(area.getName());


        // When the big camera image exists, it fills the marker with FIT_XY. Otherwise a default
        // camera icon is centred.
        Bitmap bm = resource.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
        if (bm != null) {
            holder.markerView.setImageBitmap(bm);
            holder.markerView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            holder.markerView.setImageResource(R.mipmap.os_hchd_camera_default_w);
            holder.markerView.setScaleType(ImageView.ScaleType.CENTER);
        }

        // The select state then sets the marker image: SELECT shows the selected icon, UNSELECT
        // shows the unselected one, and NORMAL follows isChecked(). The scale type chosen above
        // stays in effect.
        switch (source.getSelectState()) {
            case SELECT:
                holder.markerView.setImageResource(R.mipmap.os_hchd_multi_select_s);
                break;
            case NORMAL:
                if (source.isChecked()) {
                    holder.markerView.setImageResource(R.mipmap.os_hchd_multi_select_s);
                } else {
                    holder.markerView.setImageResource(R.mipmap.os_hchd_multi_select_n);
                }
                break;
            case UNSELECT:
                holder.markerView.setImageResource(R.mipmap.os_hchd_multi_select_n);
                break;
        }

        // The listener is read at click time, so a listener set after binding still receives taps.
        // The position is the one captured when the row was bound.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onSourceClick(source, i);
                }
            }
        });
    }


    public  void setOnSourceClickListener(OnSourceClickListener listener) {
        this.listener = listener;
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateSources(List<SourceInfo> sources) {
        this.sources = sources;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        bindItem(position, (SourceViewHolder) holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The row is inflated with no parent, so it does not take layout params from the
        // RecyclerView.
        View item = View.inflate(context,R.layout.os_hchd_acs_video_access_item_list_message_source,null);
        return new SourceViewHolder(item);
    }


    /**
     * Holds a row's child views, looked up once when the holder is created.
     */
    private class SourceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView markerView;
        ImageView iconView;
        TextView areaNameView;
        RelativeLayout layout;

        public SourceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.source_name);
            markerView = (ImageView) itemView.findViewById(R.id.source_selected_marker);
            iconView = (ImageView) itemView.findViewById(R.id.source_icon);
            areaNameView = (TextView) itemView.findViewById(R.id.source_area_name);
            layout = (RelativeLayout) itemView.findViewById(R.id.source_layout);
        }
    }

    /**
     * Implemented by ResourceFilterPopup, which forwards the position to its presenter.
     */
    public interface OnSourceClickListener {

        void onSourceClick(SourceInfo source, int position);
    }


}
