/*
 * Renders AlarmResource items in a RecyclerView, either as tiles or as linear rows, and reports
 * taps to an ItemSelectListener without changing the selection itself. The owner pushes state in
 * through setItems, setSelectedItems and setSelectedAndEnabledItems, and each of these rebinds
 * every row. A tap reports the opposite of the mark image's current selected state, so the mark
 * only changes once the listener's handler sends a new selection back. Mode 4 binds small images
 * and greys out items that are locked. Other modes size the image from the screen width, bind big
 * images and dim selected tiles.
 */
package hik.common.os.acshdintegratemodule.common.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogicalResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<AlarmResource> items = new ArrayList<>();
    /**
     * Holds an item's ImageView from binding until a bitmap is set, so entries stay only for items
     * that still show the placeholder.
     */
    private Map<AlarmResource, ImageView> imageViews = new HashMap<>();
    private List<AlarmResource> selectedItems = new ArrayList<>();
    /**
     * Read only in mode 4 and filled only by setSelectedAndEnabledItems, so setSelectedItems
     * leaves the locked set as it was.
     */
    private List<AlarmResource> enabledItems = new ArrayList<>();
    private ItemShape shape = ItemShape.PIECE;
    private ItemSelectListener listener;
    /**
     * 4 switches onBindViewHolder to the linear path; any other value uses the tile path.
     */
    private int mode;
    private final int itemWidth, itemHeight;

    public LogicalResourceAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        // Computed once and used only outside mode 4. With a 1080 px screen and dp2px(20)
        // returning 60: (1080 × 0.366 − 60) / 2 = 167.64, truncated to 167. The height is then 167
        // / 1.77 ≈ 94.35, truncated to 94.
        itemWidth = (int) ((ScreenUtil.getScreenWidth() *0.366f - ScreenUtil.dp2px(context, 20)) / 2);
        itemHeight = (int) (itemWidth / 1.77f);
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Only onCreateViewHolder reads shape and nothing here triggers a rebind, so the change
     * affects only holders created afterwards; a mode value of 4 selects LINEAR.
     */
    public void setShape(int mode) {
        shape = mode == 4 ? ItemShape.LINEAR: ItemShape.PIECE;
    }

    public void setSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen until
     * setItems is called again.
     */
    public void setItems(List<AlarmResource> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Marks the same items as both selected and locked.
     */
    public void setSelectedAndEnabledItems(List<AlarmResource> items) {
        selectedItems.clear();
        selectedItems.addAll(items);
        enabledItems.clear();
        enabledItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setSelectedItems(List<AlarmResource> items) {
        selectedItems.clear();
        selectedItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        AlarmResource item = items.get(position);
        // A new listener is set on every bind so that it holds the item now at this position. The
        // value reported is the inverse of what the mark image shows, and the mark is left
        // untouched here.
        itemHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    boolean isChecked = itemHolder.markImage.isSelected();
                    listener.onItemSelected(!isChecked, item);
                }
            }
        });

        if (mode == 4) {
            imageViews.put(item, itemHolder.captureImage);
            itemHolder.captureImage.setTag(item);
            Bitmap bitmap = item.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
            if (bitmap != null) {
                itemHolder.captureImage.setImageBitmap(bitmap);
                // Once a real bitmap is shown, the view no longer needs tracking.
                imageViews.remove(item);
            } else {
                itemHolder.captureImage.setImageResource(R.mipmap.os_hchd_cameralist_define_dark);
            }

            // items already in the list passed to setSelectedAndEnabledItems cannot be toggled
            boolean isCanSelected = !enabledItems.contains(item);
            itemHolder.layout.setEnabled(isCanSelected);
            itemHolder.layout.setClickable(isCanSelected);
            itemHolder.captureImage.setEnabled(false);
            // Selection and locking are independent, so a locked item can still show as selected,
            // which is exactly what setSelectedAndEnabledItems produces.
            itemHolder.markImage.setSelected(selectedItems.contains(item));
            itemHolder.markImage.setEnabled(isCanSelected);
            if (!isCanSelected) {
                // DST_IN keeps the image scaled by the mask colour's alpha, which dims the image
                // of a locked item.
                itemHolder.captureImage.setColorFilter(
                        context.getResources().getColor(R.color.image_mask_color), PorterDuff.Mode.DST_IN);
                itemHolder.nameText.setTextColor(context.getResources().getColor(R.color.senary_white_text_color));
                itemHolder.fatherNameText.setTextColor(context.getResources().getColor(R.color.senary_white_text_color));
            } else {
                itemHolder.captureImage.setColorFilter(null);
                itemHolder.nameText.setTextColor(context.getResources().getColor(R.color.primary_white_text_color));
                itemHolder.fatherNameText.setTextColor(context.getResources().getColor(R.color.secondary_text_color));
            }
        } else {
            // The layout's own size is overwritten with the precomputed itemWidth × itemHeight.
            ViewGroup.LayoutParams params = itemHolder.captureImage.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            itemHolder.captureImage.setLayoutParams(params);

            imageViews.put(item, itemHolder.captureImage);
            itemHolder.captureImage.setTag(item);
            // In tile mode the dim mask marks selected items rather than locked ones.
            if (selectedItems.contains(item)) {
                itemHolder.captureImage.setColorFilter(
                        context.getResources().getColor(R.color.image_mask_color), PorterDuff.Mode.DST_IN);
            } else {
                itemHolder.captureImage.setColorFilter(null);
            }
            itemHolder.markImage.setSelected(selectedItems.contains(item));
            Bitmap bitmap = item.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
            if (bitmap != null) {
                itemHolder.captureImage.setImageBitmap(bitmap);
                // A real capture is stretched to fill the tile, while the placeholder icon is
                // centred and not scaled.
                itemHolder.captureImage.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.remove(item);
            } else {
                itemHolder.captureImage.setImageResource(R.mipmap.os_hchd_cameraimage);
                itemHolder.captureImage.setScaleType(ImageView.ScaleType.CENTER);
            }
        }
        itemHolder.nameText.setText(item.getName());
        // getParent() is dereferenced without a check, so every bound item needs a parent.
        itemHolder.fatherNameText.setText(item.getParent().getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is ignored, and the layout depends only on shape at creation time. Both layouts
        // must contain the five ids that ItemHolder looks up.
        if (shape == ItemShape.PIECE) {
            view = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_item_grid_logical_resource_simple, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_item_grid_logical_resource_linear_item, parent, false);
        }
        return new ItemHolder(view);
    }


    class ItemHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;                //item点击区域
        ImageView captureImage;             //关联的抓拍图
        ImageView markImage;                //选中标记
        TextView nameText;                  //逻辑资源名称
        TextView fatherNameText;            //所属区域名称

        ItemHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.logical_resource_grid_item_layout);
            captureImage = itemView.findViewById(R.id.logical_resource_capture_image);
            markImage = itemView.findViewById(R.id.logical_resource_mark_image);
            nameText = itemView.findViewById(R.id.logical_resource_name_text);
            fatherNameText = itemView.findViewById(R.id.logical_resource_father_name_text);
        }
    }

    //逻辑资源显示形状
    public enum ItemShape {
        LINEAR, PIECE
    }

    //item选中监听器
    public interface ItemSelectListener {
        /**
         * isSelected is the requested new state, already inverted from the mark image.
         */
        void onItemSelected(boolean isSelected, AlarmResource resource);
    }

}
