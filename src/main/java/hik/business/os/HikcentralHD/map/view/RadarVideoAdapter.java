/*
 * Binds a list of cameras to snapshot thumbnails and reports which camera the user taps. The list
 * given to the constructor is kept and refilled in place by setData. Each bound item calls the
 * registered OnItemClickListener with its camera.
 */
package hik.business.os.HikcentralHD.map.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.image.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.Camera;
import hik.business.os.HikcentralMobile.core.model.interfaces.ICamera;

import java.util.List;

public class RadarVideoAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter; setData clears and refills this same instance rather than replacing
     * it.
     */
    private List<ICamera> mCameraList;

    public RadarVideoAdapter(Context context, List<ICamera> list) {
        this.mContext = context;
        this.mCameraList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mCameraList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadarVideoHolder radarVideoHolder = (RadarVideoHolder) holder;
        // Each element must be a Camera instance, since snapshot loading takes Camera and the cast
        // would throw otherwise.
        final Camera camera = (Camera) mCameraList.get(position);
        ImageLoader.loadSnapshot(mContext, camera, radarVideoHolder.mSnapshot, R.mipmap
                .os_hchd_camera_default_w);
        // The listener is reattached on each bind, so a recycled holder reports the camera of its
        // latest position. Taps before setOnItemClickListener do nothing.
        radarVideoHolder.mSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(camera);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadarVideoHolder radarVideoHolder = new RadarVideoHolder(mInflater.inflate(R
                .layout.os_hchd_item_list_radar_video, parent, false));
        return radarVideoHolder;
    }

    public void setData(List<ICamera> cameraList) {
        // Because the list is cleared first, passing the adapter's own list would leave it empty;
        // callers pass a new list.
        mCameraList.clear();
        mCameraList.addAll(cameraList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ICamera iuiCamera);
    }

    class RadarVideoHolder extends RecyclerView.ViewHolder{
        ImageView mSnapshot;
        public RadarVideoHolder(View itemView) {
            super(itemView);
            mSnapshot = (ImageView) itemView.findViewById(R.id.snapshot);
        }
    }
}
