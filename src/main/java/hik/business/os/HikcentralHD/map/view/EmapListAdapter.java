/*
 * Binds a list of maps to a RecyclerView grid in which each cell holds a square image and the map
 * name, and reports taps through OnItemClickListener. The cell size is computed once in the
 * constructor from the screen width so that two cells fit side by side in the panel. setData
 * replaces the whole list and redraws every row.
 */
package hik.business.os.HikcentralHD.map.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.image.ImageLoader;
import hik.business.os.HikcentralMobile.core.model.control.EmapControl;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class EmapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	private List<Emap> mData = new ArrayList<>();
	private final int mWidth;
	private OnItemClickListener mListener;

	public EmapListAdapter(Context context) {
		mContext = context;
		// Panel width (36.6% of the screen) minus 30dp of spacing, split across two columns. For
		// example, a 2000 px screen where 30dp is 60 px gives (732 - 60) / 2 = 336 px.
		mWidth = (int) ((ScreenUtil.getScreenWidth() * 0.366f -
						ScreenUtil.dp2px(mContext, 30f))
						/ 2f);
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder creates only EmapViewHolder.
		EmapViewHolder viewHolder = (EmapViewHolder) holder;
		final Emap emap = mData.get(position);
		// A new listener is set on each bind and captures this position's map, so a recycled cell
		// reports the item it currently shows.
		viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onClick(emap);
				}
			}
		});
		ViewGroup.LayoutParams layoutParams = viewHolder.mEmapImageView.getLayoutParams();
		// Width and height are set to the same value to keep the image square.
		layoutParams.width = layoutParams.height = mWidth;
		viewHolder.mEmapImageView.setLayoutParams(layoutParams);
		// Each Emap in the list must also be an EmapControl, or this cast throws.
		ImageLoader.loadImage(mContext, (EmapControl) emap, viewHolder.mEmapImageView, R.mipmap.os_hchd_camera_default_w);
		viewHolder.mNameTextView.setText(emap.getName());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(mContext).inflate(
				R.layout.os_hchd_map_item_list_emap, parent, false);
		return new EmapViewHolder(itemView);
	}

	public void setData(List<Emap> data) {
		// Copies the elements into the adapter's own list, so the caller's later changes to its
		// list do not affect it. A null argument throws.
		mData.clear();
		mData.addAll(data);
		notifyDataSetChanged();
	}

	class EmapViewHolder extends RecyclerView.ViewHolder {

		LinearLayout mContainer;
		ImageView mEmapImageView;
		TextView mNameTextView;

		EmapViewHolder(View itemView) {
			super(itemView);
			mContainer = (LinearLayout) itemView.findViewById(R.id.emap_list_item_layout);
			mEmapImageView = (ImageView) itemView.findViewById(R.id.emap_map_image);
			mNameTextView = (TextView) itemView.findViewById(R.id.emap_name_text);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	public interface OnItemClickListener {

		void onClick(Emap emap);
	}
}
