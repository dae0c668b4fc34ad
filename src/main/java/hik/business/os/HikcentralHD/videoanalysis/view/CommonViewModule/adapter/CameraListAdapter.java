/*
 * Binds cameras to RecyclerView rows, each with a name, a selection icon and a nested list of
 * child entries that is rebuilt on every bind. The adapter never changes selection state itself.
 * Row and child clicks only reach the listener, so the icons change only after the caller updates
 * the CameraDetail and QueueNameDetail flags and pushes the list back through
 * setNotifyDataSetChanged.
 */
package hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralHD.videoanalysis.entity.QueueNameDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像机选择列表：点击摄像机切换选中；摄像机下的排队区域/预置点逐个可选
 */
public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.Holder> {
    private final Context mContext;
    private List<CameraDetail> mList;
    private OnCameraListAdapterListener mListener;

    public CameraListAdapter(Context context, List<CameraDetail> list) {
        mContext = context;
        // A null list becomes an empty one, so the first count and bind have a list to read.
        mList = list != null ? list : new ArrayList<CameraDetail>();
    }

    public void setOnCameraListAdapterListener(OnCameraListAdapterListener listener) {
        mListener = listener;
    }

    public void setNotifyDataSetChanged(List<CameraDetail> list) {
        // Unlike the constructor, this keeps a null list; getItemCount guards that case by
        // returning 0.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.os_hchd_item_bi_camera, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CameraDetail cameraDetail = mList.get(position);
        holder.name.setText(cameraDetail.getCamera().getName());
        // The icon follows CameraDetail.isSelected alone and is redrawn only on the next bind.
        holder.check.setImageResource(cameraDetail.isSelected() ? R.mipmap.os_hchd_select2_s : R.mipmap.os_hchd_select2_dark_n);
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onChangesInQuantity(cameraDetail);
                }
            }
        });
        // A recycled holder still holds the child rows of the camera it showed before, so they are
        // cleared first; without this, children would pile up as the list scrolls.
        holder.children.removeAllViews();
        for (final QueueNameDetail queue : cameraDetail.getQueueNameDetails()) {
            View child = LayoutInflater.from(mContext).inflate(R.layout.os_hchd_item_list_common_check, holder.children, false);
            ((TextView) child.findViewById(R.id.common_check_item_name_text)).setText(queue.getName());
            child.findViewById(R.id.common_check_item_mark_image).setVisibility(queue.isSelected() ? View.VISIBLE : View.INVISIBLE);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Passes the owning camera together with the child so the listener knows
                        // which camera the tapped entry belongs to.
                        mListener.onChildViewClickListener(queue, cameraDetail);
                    }
                }
            });
            holder.children.addView(child);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the three views, looked up once per inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView check;
        final LinearLayout children;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bi_camera_name_text);
            check = itemView.findViewById(R.id.bi_camera_check_image);
            children = itemView.findViewById(R.id.bi_camera_queue_layout);
        }
    }

    /**
     * Carries the two kinds of click: a whole camera row and one child entry under it.
     */
    public interface OnCameraListAdapterListener {
        void onChildViewClickListener(QueueNameDetail queueNameDetail, CameraDetail cameraDetail);

        void onChangesInQuantity(CameraDetail cameraDetail);
    }
}
