/*
 * Keeps direct references to the child views of one door grid item, looked up once in the
 * constructor so a recycled row can be rebound cheaply. Unlike the barrier holder, it has a single
 * enter side with one lock toolbar image and one pair of remain-unlocked and keep-closed layouts.
 * Its fields are package-private, so only code in this package can reach them.
 */
package hik.common.os.acshdintegratemodule.access.display.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.acshdintegratemodule.R;
import hik.common.os.hikcentral.widget.BallLoadingView;

public class DoorViewHolder extends RecyclerView.ViewHolder {
    CardView gridItemCard;
    FrameLayout captureLayout;
    TextView nameText;
    ImageView mapImage;
    ImageView keepClosedImage;
    TextView statusText;
    LinearLayout openLayout;
    LinearLayout enterLayout;
    /**
     * The toolbar layout and its image are separate fields, so the image's visibility and the
     * layout around it can be changed independently.
     */
    RelativeLayout lockToolBarLayout;
    RelativeLayout noPermissionLayout;
    ImageView lockToolBarImage;
    ImageView enterStateImage;
    LinearLayout remainUnlockedLayout;
    LinearLayout keepClosedLayout;
    TextView enterOpenText;
    LinearLayout operationLayout;
    LinearLayout blankLayout;
    BallLoadingView loadingView;

    /**
     * itemView must come from the door item layout: a missing ID leaves its field null, and an XML
     * view type that does not match the field type throws ClassCastException here.
     */
    public DoorViewHolder(View itemView) {
        super(itemView);
        gridItemCard = itemView.findViewById(R.id.logical_resource_grid_item_layout);
        captureLayout = itemView.findViewById(R.id.logical_resource_capture_layout);
        blankLayout = itemView.findViewById(R.id.access_logical_resource_door_item_blank_layout);
        enterLayout = itemView.findViewById(R.id.logical_resource_enter_layout);
        noPermissionLayout = itemView.findViewById(R.id.logical_resource_no_permission);
        nameText = itemView.findViewById(R.id.logical_resource_name_text);
        mapImage = itemView.findViewById(R.id.logical_resource_map_image);
        keepClosedImage = itemView.findViewById(R.id.logical_resource_door_keep_closed_image);
        statusText = itemView.findViewById(R.id.logical_resource_door_status_text);
        openLayout = itemView.findViewById(R.id.logical_resource_door_open_layout);
        lockToolBarLayout = itemView.findViewById(R.id.logical_resource_enter_lock_tool_bar_image_layout);
        lockToolBarImage = itemView.findViewById(R.id.logical_resource_enter_lock_tool_bar_image);
        enterStateImage = itemView.findViewById(R.id.logical_resource_enter_state_image);
        enterOpenText = itemView.findViewById(R.id.logical_resource_enter_open_text);
        operationLayout = itemView.findViewById(R.id.logical_resource_door_operiation_layout);
        // Both of these IDs end in _image but are assigned to LinearLayout fields, so the views
        // with these IDs in the XML must be LinearLayouts.
        remainUnlockedLayout = itemView.findViewById(R.id.logical_resource_enter_door_remain_unlocked_image);
        keepClosedLayout = itemView.findViewById(R.id.logical_resource_enter_door_keep_closed_image);
        loadingView = itemView.findViewById(R.id.door_status_loading);
    }
}
