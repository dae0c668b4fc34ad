/*
 * Keeps direct references to the child views of one barrier grid item, so a RecyclerView adapter
 * can rebind recycled rows without searching the view tree again. All lookups happen once, in the
 * constructor, and the fields are package-private, so only code in this package can read or change
 * them. Most controls come in an enter-side and an exit-side group (lock, keep-open, keep-closed
 * and operation views). These pair with the name, map, status and loading views shared by the
 * whole card.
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

public class BarrierViewHolder extends RecyclerView.ViewHolder {
    /**
     * Enter and exit sides each have their own state image, so the two directions of a barrier can
     * show different modes at the same time.
     */
    ImageView enterStateImage;
    ImageView exitStateImage;
    TextView nameText;
    ImageView mapImage;
    ImageView keepClosedImage;
    LinearLayout openLayout;
    LinearLayout toolBarLayout;
    RelativeLayout enterLockLayout;
    RelativeLayout exitLockLayout;
    RelativeLayout noPermissionLayout;
    ImageView enterLockImage;
    ImageView exitLockImage;
    LinearLayout enterKeepOpenLayout;
    LinearLayout enterKeepClosedLayout;
    LinearLayout enterOperationLayout;
    LinearLayout blankLayout;
    LinearLayout exitOpenLayout;
    TextView enterOpenText;
    TextView exitToolText;
    TextView enterToolOpenText;
    TextView enterExtText;
    TextView noPermissionText;
    LinearLayout exitKeepOpenLayout;
    LinearLayout exitKeepClosedLayout;
    LinearLayout exitOperationLayout;
    /**
     * This ID, together with logical_resource_door_open_layout and door_status_loading, is also
     * looked up by DoorViewHolder, so renaming any of them in XML affects both holders.
     */
    FrameLayout captureLayout;
    TextView statusText;
    CardView barrierCard;
    /**
     * The loading indicator is declared on the card itself and not per side, so only one loading
     * state can be shown for the whole barrier.
     */
    BallLoadingView loadingView;

    /**
     * itemView must be inflated from the barrier item layout: findViewById returns null for an ID
     * that layout lacks, and the field stays null until binding code dereferences it. Because
     * findViewById is generic, a view whose XML type differs from the field type throws
     * ClassCastException here instead.
     */
    public BarrierViewHolder(View itemView) {
        super(itemView);
        barrierCard = itemView.findViewById(R.id.logical_resource_grid_item_barrier_layout);
        captureLayout = itemView.findViewById(R.id.logical_resource_capture_layout);
        nameText = itemView.findViewById(R.id.logical_resource_barrier_name_text);
        mapImage = itemView.findViewById(R.id.logical_resource_barrier_map_image);
        keepClosedImage = itemView.findViewById(R.id.logical_resource_door_barrier_keep_closed_image);
        statusText = itemView.findViewById(R.id.logical_resource_door_barrier_status_text);
        openLayout = itemView.findViewById(R.id.logical_resource_door_open_layout);
        // The IDs below use the spellings barierr and operiation, so they must be written that way
        // in the layout XML.
        enterExtText = itemView.findViewById(R.id.logical_resource_barierr_enter_ext);
        enterToolOpenText = itemView.findViewById(R.id.logical_resource_enter_tool_open_text);
        enterOperationLayout = itemView.findViewById(R.id.logical_resource_enter_door_operiation_layout);
        enterLockImage = itemView.findViewById(R.id.logical_resource_enter_barierr_expand_door_lock_image);
        enterLockLayout = itemView.findViewById(R.id.logical_resource_enter_barierr_expand_door_lock_layout);
        blankLayout = itemView.findViewById(R.id.access_logical_resource_barrier_item_blank_layout);
        enterKeepOpenLayout = itemView.findViewById(R.id.logical_resource_enter_door_expand_barierr_keep_open_layout);
        enterKeepClosedLayout = itemView.findViewById(R.id.logical_resource_enter_door_barierr_expand_keep_closed_layout);
        enterStateImage = itemView.findViewById(R.id.logical_resource_barrier_enter_state_image);
        toolBarLayout = itemView.findViewById(R.id.logical_resource_tool_bar_layout);
        noPermissionLayout = itemView.findViewById(R.id.logical_resource_no_permission_layout);
        noPermissionText = itemView.findViewById(R.id.logical_resource_no_permission_txt);
        // From here on the exit-side group is assigned, mirroring the enter-side fields above.
        exitOpenLayout = itemView.findViewById(R.id.logical_resource_door_exit_open_layout);
        exitLockLayout = itemView.findViewById(R.id.logical_resource_exit_door_lock_layout);
        exitLockImage = itemView.findViewById(R.id.logical_resource_exit_door_lock_image);
        exitToolText = itemView.findViewById(R.id.logical_resource_exit_tool_text);
        enterOpenText = itemView.findViewById(R.id.logical_resource_enter_open_text);
        exitOperationLayout = itemView.findViewById(R.id.logical_resource_exit_door_operiation_layout);
        exitKeepOpenLayout = itemView.findViewById(R.id.logical_resource_exit_door_keep_open_layout);
        exitKeepClosedLayout = itemView.findViewById(R.id.logical_resource_exit_door_keep_closed_layout);
        exitStateImage = itemView.findViewById(R.id.logical_resource_barrier_exit_state_image);
        loadingView = itemView.findViewById(R.id.door_status_loading);
    }
}
