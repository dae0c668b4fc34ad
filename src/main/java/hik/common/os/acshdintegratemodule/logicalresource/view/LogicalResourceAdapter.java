/*
 * Binds AlarmResource items into a grid of cards, each showing a capture image, online state,
 * name, area, favorite icon, selection mark and optional map icon. onCreateViewHolder inflates one
 * card layout per holder, and onBindViewHolder fills it from items at the given position. Binding
 * sizes the card from itemWidth and itemHeight and wires click handlers that forward to
 * OnItemActionListener. The selectable flag decides whether a card tap reports a selection change
 * or opens the item, while selectedItems decides which marks are drawn as selected.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.common.os.acshdintegratemodule.R;

import java.util.List;
import java.util.Map;

public class LogicalResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Maps each resource to the capture view it was last bound into. Holders are recycled, so one
     * ImageView can sit under several keys; the view's tag holds the resource it currently shows.
     */
    private Map<AlarmResource, ImageView> imageViews;
    private List<AlarmResource> items;
    /**
     * When true, the mark image is visible and a card tap reports a selection change instead of an
     * item click.
     */
    private boolean selectable;
    /**
     * Only read here, through size and contains; selection changes leave the adapter only as
     * onSelectionChanged calls.
     */
    private List<AlarmResource> selectedItems;
    private int itemWidth;
    private int itemHeight;
    /**
     * The map icon shows only when this is true and the resource reports isAddedToEmap.
     */
    private boolean showEmapIcon;
    private OnItemActionListener listener;

    public int getSelectedCount() {
        return selectedItems.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The id is the position itself, so an item's id changes whenever it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GridViewHolder gridViewHolder = (GridViewHolder) holder;

        final AlarmResource resource = items.get(position);

        // Sizes are reapplied on every bind because a recycled holder keeps whatever params the
        // previous bind set.
        ViewGroup.LayoutParams params = gridViewHolder.itemLayout.getLayoutParams();
        params.width = itemWidth;
        gridViewHolder.itemLayout.setLayoutParams(params);
        gridViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    if (selectable) {
                        // The requested state is the inverse of the mark's drawn state; e.g. an
                        // unselected mark sends onSelectionChanged(true, resource). The mark is
                        // not flipped here, so it changes only when the card is rebound with an
                        // updated selectedItems.
                        boolean marked = gridViewHolder.markImage.isSelected();
                        listener.onSelectionChanged(!marked, resource);
                    } else {
                        // The analytics event is logged only for card taps outside selection mode.
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_TOUCHCELL_LIVEVIEW);
                        listener.onItemClick(resource);
                    }
                }
            }
        });

        params = gridViewHolder.captureLayout.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        gridViewHolder.captureLayout.setLayoutParams(params);
        // The resource is stored in the map and also in the tag, so an asynchronous image update
        // can check that the view still shows that resource.
        imageViews.put(resource, gridViewHolder.captureImage);
        gridViewHolder.captureImage.setTag(resource);
        // A big capture is stretched to fill the frame; without one, the default camera icon is
        // centred unscaled.
        Bitmap captureBitmap = resource.getCapture(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
        if (captureBitmap != null) {
            gridViewHolder.captureImage.setImageBitmap(captureBitmap);
            gridViewHolder.captureImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            gridViewHolder.captureImage.setImageResource(R.mipmap.os_hchd_camera_default_w);
            gridViewHolder.captureImage.setScaleType(ImageView.ScaleType.CENTER);
        }

        String state = resource.isOnline() ? context.getString(R.string.os_hcm_Online) : context.getString(
            R.string.os_hcm_Offline);
        gridViewHolder.stateText.setText(state);
        // The state text is always set but shown only for offline resources; INVISIBLE keeps its
        // space, so the card layout does not shift.
        gridViewHolder.stateText.setVisibility(resource.isOnline() ? View.INVISIBLE : View.VISIBLE);

        // Forwards the tap only; the favorite icon's selected state is refreshed from isFavorite
        // further down, on the next bind.
        gridViewHolder.favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    resource.isFavorite();
                    listener.onFavoriteClick(resource);
                }
            }
        });

        if (selectable) {
            gridViewHolder.markImage.setVisibility(View.VISIBLE);
        } else {
            gridViewHolder.markImage.setVisibility(View.INVISIBLE);
        }

        // Matching uses contains, so it relies on the resource's equals.
        gridViewHolder.markImage.setSelected(selectedItems.contains(resource));
        gridViewHolder.nameText.setText(resource.getName());
        // resource.getArea() must be non-null for every bound item.
        gridViewHolder.areaNameText.setText(resource.getArea().getName());

        // Opens the item even in selection mode and without the analytics event, unlike a card
        // tap.
        gridViewHolder.liveviewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(resource);
                }
            }
        });

        gridViewHolder.playbackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlaybackClick(resource);
                }
            }
        });

        gridViewHolder.favoriteImage.setSelected(resource.isFavorite());

        if (showEmapIcon && resource.isAddedToEmap()) {
            gridViewHolder.mapImage.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the icon's space, unlike the INVISIBLE used for the state text and mark.
            gridViewHolder.mapImage.setVisibility(View.GONE);
        }

        gridViewHolder.mapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMapClick(resource);
                }
            }
        });

    }

    /**
     * viewType is ignored, so every item uses the same card layout; attach is false because
     * RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(
            R.layout.os_hchd_acs_item_grid_logical_resource, parent, false);
        return new GridViewHolder(itemView);
    }

    /**
     * Looks each child view up once per holder, so later binds reuse the references instead of
     * searching again.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        CardView itemLayout;
        FrameLayout captureLayout;
        ImageView captureImage;
        TextView stateText;
        ImageView favoriteImage;
        ImageView markImage;
        TextView nameText;
        TextView areaNameText;
        ImageView liveviewImage;
        ImageView playbackImage;
        ImageView mapImage;

        GridViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.logical_resource_grid_item_layout);
            captureLayout = itemView.findViewById(R.id.logical_resource_capture_layout);
            captureImage = itemView.findViewById(R.id.logical_resource_capture_image);
            stateText = itemView.findViewById(R.id.logical_resource_state_text);
            favoriteImage = itemView.findViewById(R.id.logical_resource_favorite_image);
            markImage = itemView.findViewById(R.id.logical_resource_mark_image);
            nameText = itemView.findViewById(R.id.logical_resource_name_text);
            areaNameText = itemView.findViewById(R.id.logical_resource_area_name_text);
            liveviewImage = itemView.findViewById(R.id.logical_resource_liveview_image);
            playbackImage = itemView.findViewById(R.id.logical_resource_playback_image);
            mapImage = itemView.findViewById(R.id.logical_resource_map_image);
        }
    }

    /**
     * Receives all card actions. onSelectionChanged carries the requested new state, and the
     * receiver must update selectedItems and rebind the item for the mark to change.
     */
    public interface OnItemActionListener {
        void onItemClick(AlarmResource resource);

        void onSelectionChanged(boolean selected, AlarmResource resource);

        void onPlaybackClick(AlarmResource alarmResource);

        void onFavoriteClick(AlarmResource alarmResource);

        void onMapClick(AlarmResource alarmResource);
    }

}
