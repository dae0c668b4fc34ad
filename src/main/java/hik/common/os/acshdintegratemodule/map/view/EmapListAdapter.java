/*
 * Shows e-maps as square thumbnail cells with a name underneath, and reports which map was tapped.
 * The cell size is computed once in the constructor. It is derived from the same 0.366
 * screen-width fraction that EmapListDialogFragment uses for its panel width, so two cells share
 * the panel width. setData replaces the whole list. onBindViewHolder sizes each thumbnail, loads
 * its image and forwards clicks to the registered OnItemClickListener.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.image.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.EmapControl;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.List;

public class EmapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<Emap> mData = new ArrayList<>();

    /**
     * Side length in pixels of every square thumbnail, fixed at construction, so later screen-size
     * changes are not picked up.
     */
    private final int mWidth;

    /**
     * Null until setOnItemClickListener is called; clicks before then are ignored.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(Emap emap);
    }

    public EmapListAdapter(Context context) {
        mContext = context;
        //左侧的宽度
        float left = ScreenUtil.getScreenWidth() * 0.366f;
        // Subtracts 30dp of spacing from the panel and halves the rest for two columns. For
        // example, a 2000px-wide screen gives 732px; at density 2, 30dp is 60px, so (732 - 60) / 2
        // = 336px per cell.
        float emapWith = (left - ScreenUtil.dp2px(mContext, 30.0f)) / 2.0f;
        mWidth = (int) emapWith;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmapViewHolder vh = (EmapViewHolder) holder;

        final Emap emap = mData.get(position);

        // A new listener is attached on every bind, so a recycled holder always reports the Emap
        // of its current position rather than a stale one.
        vh.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(emap);
                }
            }
        });

        ViewGroup.LayoutParams params = vh.mEmapImageView.getLayoutParams();
        // Width and height are both set to mWidth so the thumbnail stays square whatever the
        // layout file says.
        params.width = params.height = mWidth;
        vh.mEmapImageView.setLayoutParams(params);

        //加载电子地图图片
        ImageLoader.loadEmapImage(mContext, (EmapControl) emap, vh.mEmapImageView, R.mipmap.os_hchd_camera_default_w);

        vh.mNameTextView.setText(emap.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.os_hchd_acs_map_item_list_emap, parent, false);
        return new EmapViewHolder(view);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter until setData is called again; an empty list clears the grid.
     */
    public void setData(List<Emap> data) {
        mData.clear();
        mData.addAll(data);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    class EmapViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mContainer;
        ImageView mEmapImageView;
        TextView mNameTextView;

        EmapViewHolder(View view) {
            super(view);
            mContainer = (LinearLayout) view.findViewById(R.id.emap_list_item_layout);
            mEmapImageView = (ImageView) view.findViewById(R.id.emap_map_image);
            mNameTextView = (TextView) view.findViewById(R.id.emap_name_text);
        }
    }
}
