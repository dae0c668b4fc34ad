/*
 * Shows door and barrier resources in a RecyclerView grid and turns taps into open, close, hold
 * and release requests sent through OnDoorActionListener. Each row is bound from its entity's
 * device type. Type 0 gets a door row with one operation panel, and types 1 and 2 share a barrier
 * row with separate entry and exit panels. Sending a request puts the resource into mWaitTimer and
 * shows a spinner. That entry is cleared by onDoorStateChanged when a state update arrives, or
 * after five seconds by a timer that asks the entity to reload its info. A separate three-second
 * timer folds an expanded panel back, and at most one such timer is pending at a time.
 */
package hik.common.os.acshdintegratemodule.access.display.holder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.xcfoundation.XCError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LogicalResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Map<AlarmResource, ImageView> imageViews = new HashMap<AlarmResource, ImageView>();
    /**
     * Resources with a request in flight, each mapped to its five-second timer. A key being
     * present is what makes a row show its spinner on bind, and keys are matched by the resources'
     * equals and hashCode.
     */
    private Map<AlarmResource, Disposable> mWaitTimer = new HashMap<>();
    /**
     * Latest timer created by scheduleResourceRequest. Each call overwrites it, so clearTimers
     * disposes only this one, and earlier timers are reachable only through mWaitTimer.
     */
    private Disposable mTimer;
    /**
     * Pending three-second auto-hide of an expanded panel. scheduleToolbarHide and updateToolbar
     * dispose it before acting, so at most one hide is pending across all rows.
     */
    private Disposable mOpenTimer;
    /**
     * Maps entity state to texts, drawables and the selected button of a panel.
     */
    private DoorStatusResolver bindHelper;
    private OnDoorActionListener actionListener;
    private List<AlarmResource> items = new ArrayList<>();
    /**
     * Set true in the constructor; together with the entity's e-map flag it decides whether the
     * map button appears.
     */
    private boolean showAddButton;
    private final int itemWidth;// width of one column in a three-column grid
    public LogicalResourceAdapter(Context context) {
        this.context = context;
        // Screen width minus three 20dp gaps, split in three. Example: if the screen is 1080 wide
        // and dp2px(context, 20) returns 60, then (1080 - 180) / 3 = 300.
        itemWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(context,20)*3)/3;
        this.showAddButton = true;
        bindHelper = new DoorStatusResolver(this.context);
    }
    /**
     * Forgets every pending request and rebinds all rows so their spinners go away. Timers left in
     * mWaitTimer are not disposed here, but when one fires it finds no entry and does nothing.
     * Only mTimer and the panel hide timer are disposed.
     */
    public void clearTimers(){
        mWaitTimer.clear();
        notifyDataSetChanged();
        if (mTimer != null && !mTimer.isDisposed()){
            mTimer.dispose();
            Log.e("123"," mWaitTimer.dispose()");
        }

        if (mOpenTimer != null && !mOpenTimer.isDisposed()){
            mOpenTimer.dispose();
            Log.e("123"," mTimer.dispose()");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so an id follows a slot, not a resource.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Device type is the view type: 0 selects the door layout, and 1 and 2 select the barrier
        // layout. Any other value yields -1, for which onCreateViewHolder returns no holder. Every
        // item must be an OSACDoorEntity, or the cast throws ClassCastException.
        AlarmResource item = items.get(position);
        switch (((OSACDoorEntity) item).getDeviceType()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AlarmResource item = items.get(position);
        final OSACDoorEntity doorEntity=(OSACDoorEntity) item;
        // Switches on device type again instead of holder.getItemViewType(), so the holder cast
        // relies on both agreeing for this position.
        int viewType = doorEntity.getDeviceType();
        switch (viewType) {
            case 0: {
                final DoorViewHolder doorHolder = (DoorViewHolder) holder;
                doorHolder.nameText.setText(item.getName());
                // Door rows show the lock/magnet text and drawable, while barrier rows below use
                // the door status text and barrier drawable.
                doorHolder.statusText.setText(bindHelper.getLockMagnetText(item));

                doorHolder.keepClosedImage.setImageDrawable(bindHelper.getDoorLockMagnetDrawable(item));
                // The map button appears only when showAddButton is on and the resource is already
                // placed on the e-map. Tapping it reports the item through onItemClicked.
                if(showAddButton && item.isAddedToEmap()) {
                    doorHolder.mapImage.setVisibility(View.VISIBLE);
                } else {
                    doorHolder.mapImage.setVisibility(View.GONE);
                }
                doorHolder.mapImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(actionListener!=null){
                            actionListener.onItemClicked(item);
                        }
                    }
                });

                // Permission 2 decides whether the entry controls or the no-permission notice is
                // shown.
                if(doorEntity.getPermission(2)) {
                    doorHolder.noPermissionLayout.setVisibility(View.GONE);
                    doorHolder.enterLayout.setVisibility(View.VISIBLE);
                } else {
                    doorHolder.noPermissionLayout.setVisibility(View.VISIBLE);
                    doorHolder.enterLayout.setVisibility(View.GONE);
                    setLoadingState(doorHolder, false, 0);
                }

                // Runs after the permission block, so a pending request shows the spinner even on
                // a row without permission. The status returns once a timer or state update clears
                // the entry and the row is rebound.
                if (mWaitTimer.containsKey(item)) {
                    setLoadingState(doorHolder, true, 0);
                } else {
                    setLoadingState(doorHolder, false, 0);
                }

                // Sets the lock drawable and the selected button from the entity, passing whether
                // the operation panel is currently expanded. Every handler below repeats this
                // after changing the panel, so the selection matches the new visibility.
                doorHolder.lockToolBarImage.setImageDrawable(bindHelper.getDoorStateDrawable(doorHolder.operationLayout, item));
                bindHelper.selectDoorState(item, doorHolder.lockToolBarLayout, doorHolder.remainUnlockedLayout,
                        doorHolder.keepClosedLayout, doorHolder.operationLayout.getVisibility() == View.VISIBLE);

                // Toggle on the lock button. When the open button is hidden the panel is expanded:
                // a tap collapses it, sends a close for lane 0, restarts the wait and shows the
                // spinner. Otherwise the tap expands the panel and arms the three-second hide.
                // Nothing happens without a listener.
                doorHolder.lockToolBarLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(actionListener!=null){
                            if(doorHolder.openLayout.getVisibility() == View.GONE) {
                                updateToolbar(doorHolder, true, 0, false);
                                actionListener.onCloseRequested(0,item);
                                restartRequestTimer(item);
                                setLoadingState(doorHolder, true, 0);
                            } else {
                                updateItemButtons(doorHolder, false, 0, false);
                                scheduleToolbarHide(item, doorHolder, 0, false);
                            }
                            doorHolder.lockToolBarImage.setImageDrawable(bindHelper.getDoorStateDrawable(doorHolder.operationLayout, item));
                            bindHelper.selectDoorState(item, doorHolder.lockToolBarLayout, doorHolder.remainUnlockedLayout,
                                    doorHolder.keepClosedLayout, doorHolder.operationLayout.getVisibility() == View.VISIBLE);
                        }
                    }
                });

                // Sends an open for lane 0, restarts the five-second wait and shows the spinner;
                // the panel is left as it is.
                doorHolder.enterOpenText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actionListener!=null){
                            actionListener.onOpenRequested(0,item);
                            restartRequestTimer(item);
                            setLoadingState(doorHolder, true, 0);
                        }
                    }
                });

                // Hold and release also collapse the panel after sending their lane 0 request,
                // which cancels any pending auto-hide.
                doorHolder.remainUnlockedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actionListener!=null){
                            actionListener.onHoldRequested(0,item);
                            restartRequestTimer(item);
                            setLoadingState(doorHolder, true, 0);
                            updateToolbar(doorHolder,true, 0,false);
                            bindHelper.selectDoorState(item, doorHolder.lockToolBarLayout, doorHolder.remainUnlockedLayout,
                                    doorHolder.keepClosedLayout, doorHolder.operationLayout.getVisibility() == View.VISIBLE);
                        }
                    }
                });

                doorHolder.keepClosedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(actionListener!=null){
                            actionListener.onReleaseRequested(0, item);
                            restartRequestTimer(item);
                            setLoadingState(doorHolder,true, 0);
                            updateToolbar(doorHolder,true, 0,false);
                            bindHelper.selectDoorState(item, doorHolder.lockToolBarLayout, doorHolder.remainUnlockedLayout,
                                    doorHolder.keepClosedLayout, doorHolder.operationLayout.getVisibility() == View.VISIBLE);
                        }
                    }
                });

                // A tap on empty space only collapses the panel and cancels the pending hide; no
                // request is sent and no listener is needed.
                doorHolder.blankLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateToolbar(doorHolder,  true, 0,false);
                        bindHelper.selectDoorState(item, doorHolder.lockToolBarLayout, doorHolder.remainUnlockedLayout,
                                doorHolder.keepClosedLayout, doorHolder.operationLayout.getVisibility() == View.VISIBLE);
                    }
                });
                break;
            }
            case 1:
            case 2: {
                // Barrier rows serve device types 1 and 2, but every call below passes view type
                // 1, so the helpers treat both as barriers.
                final BarrierViewHolder barrierHolder = (BarrierViewHolder) holder;
                barrierHolder.nameText.setText(item.getName());
                Logger.debug("AccessLogicalResourceAdapter","onBindViewHolder DOOR_DEVICE_BARRIER" + doorEntity.getName());
                barrierHolder.statusText.setText(bindHelper.getDoorStatusText(item));
                barrierHolder.keepClosedImage.setImageDrawable(bindHelper.getBarrierStatusDrawable(item));

                if(showAddButton && item.isAddedToEmap()) {
                    barrierHolder.mapImage.setVisibility(View.VISIBLE);
                } else {
                    barrierHolder.mapImage.setVisibility(View.GONE);
                }

                barrierHolder.mapImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(actionListener!=null){
                            actionListener.onItemClicked(item);
                        }
                    }
                });

                if (doorEntity.getPermission(2)) {
                    barrierHolder.toolBarLayout.setVisibility(View.VISIBLE);
                    barrierHolder.noPermissionLayout.setVisibility(View.GONE);
                } else {
                    barrierHolder.toolBarLayout.setVisibility(View.GONE);
                    barrierHolder.noPermissionLayout.setVisibility(View.VISIBLE);
                    setLoadingState(barrierHolder, false, 1);
                }
                // Device type 2 overrides the permission result. The toolbar is always hidden, and
                // the unable-to-get-info text replaces the notice.
                if (doorEntity.getDeviceType() == 2) {
                    barrierHolder.toolBarLayout.setVisibility(View.GONE);
                    barrierHolder.noPermissionLayout.setVisibility(View.VISIBLE);
                    setLoadingState(barrierHolder, false, 1);
                    barrierHolder.noPermissionText.setText(context.getResources().getText(R.string.os_hcm_UnableGetDoorInfo));
                }

                if (mWaitTimer.containsKey(item)) {
                    setLoadingState(barrierHolder, true, 1);
                } else {
                    setLoadingState(barrierHolder, false, 1);
                }

                // Entry uses the door drawable helper and exit the barrier one. selectBarrierState
                // sets both panels' selection, each with its own expanded flag.
                barrierHolder.enterLockImage.setImageDrawable(bindHelper.getDoorStateDrawable(barrierHolder.enterOperationLayout, item));
                barrierHolder.exitLockImage.setImageDrawable(
                        bindHelper.getBarrierStateDrawable(barrierHolder.exitOperationLayout, item));
                bindHelper.selectBarrierState(item, barrierHolder.enterLockLayout, barrierHolder.enterKeepOpenLayout,
                        barrierHolder.enterKeepClosedLayout, barrierHolder.enterOperationLayout.getVisibility() == View.VISIBLE,
                        barrierHolder.exitLockLayout, barrierHolder.exitKeepOpenLayout, barrierHolder.exitKeepClosedLayout,
                        barrierHolder.exitOperationLayout.getVisibility() == View.VISIBLE);

                // Entry open button: sends lane 0 and waits with the spinner, leaving the panels
                // as they are.
                barrierHolder.enterToolOpenText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actionListener!=null){
                            actionListener.onOpenRequested(0,item);
                            restartRequestTimer(item);
                            setLoadingState(barrierHolder,true, 1);
                        }
                    }
                });

                // Entry lock toggle. If the entry panel is collapsed, it expands it and folds the
                // exit panel so only one is open, then arms the hide for the entry side. If it is
                // already expanded, it collapses it and sends a close for lane 0. Example: with
                // entry expanded, one tap hides the entry operations, shows the spinner and starts
                // the five-second wait.
                barrierHolder.enterLockLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(actionListener!=null){
                            if(barrierHolder.openLayout.getVisibility() != View.GONE) {
                                updateItemButtons(barrierHolder, false,1,false);
                                updateToolbar(barrierHolder,  true, 1,true);
                                scheduleToolbarHide(item, barrierHolder, 1, false);
                            } else {
                                updateToolbar(barrierHolder,  true, 1,false);
                                actionListener.onCloseRequested(0, item);
                                restartRequestTimer(item);
                                setLoadingState(barrierHolder, true, 1);
                            }
                            barrierHolder.enterLockImage.setImageDrawable(bindHelper.getDoorStateDrawable(barrierHolder.enterOperationLayout, item));
                            bindHelper.selectBarrierState(item, barrierHolder.enterLockLayout, barrierHolder.enterKeepOpenLayout,
                                    barrierHolder.enterKeepClosedLayout, barrierHolder.enterOperationLayout.getVisibility() == View.VISIBLE,
                                    barrierHolder.exitLockLayout, barrierHolder.exitKeepOpenLayout, barrierHolder.exitKeepClosedLayout,
                                    barrierHolder.exitOperationLayout.getVisibility() == View.VISIBLE);
                        }
                    }
                });

                // Entry hold and release send lane 0 requests and collapse the entry panel.
                barrierHolder.enterKeepOpenLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actionListener!=null){
                            actionListener.onHoldRequested(0,item);
                            restartRequestTimer(item);
                            setLoadingState(barrierHolder,true, 1);
                            updateToolbar(barrierHolder,true, 1,false);
                        }
                    }
                });

                barrierHolder.enterKeepClosedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(actionListener!=null){
                            actionListener.onReleaseRequested(0, item);
                            restartRequestTimer(item);
                            setLoadingState(barrierHolder,true, 1);
                            updateToolbar(barrierHolder,true, 1,false);
                        }
                    }
                });

                // Exit lock toggle, mirroring the entry one with isInLane true. A collapsed exit
                // panel is expanded while the entry panel folds, and the hide is armed for the
                // exit side. An expanded exit panel folds, and a close for lane 1 is sent.
                barrierHolder.exitLockLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(actionListener!=null){
                            if(barrierHolder.exitOpenLayout.getVisibility() != View.GONE) {
                                updateItemButtons(barrierHolder, false, 1,true);
                                updateToolbar(barrierHolder,true, 1,false);
                                scheduleToolbarHide(item, barrierHolder, 1, true);
                            } else {
                                actionListener.onCloseRequested(1, item);
                                restartRequestTimer(item);
                                setLoadingState(barrierHolder, true, 1);
                                updateToolbar(barrierHolder,true, 1,true);
                            }
                            barrierHolder.exitLockImage.setImageDrawable(
                                    bindHelper.getBarrierStateDrawable(barrierHolder.exitOperationLayout, item));
                            bindHelper.selectBarrierState(item, barrierHolder.enterLockLayout, barrierHolder.enterKeepOpenLayout,
                                    barrierHolder.enterKeepClosedLayout, barrierHolder.enterOperationLayout.getVisibility() == View.VISIBLE,
                                    barrierHolder.exitLockLayout, barrierHolder.exitKeepOpenLayout, barrierHolder.exitKeepClosedLayout,
                                    barrierHolder.exitOperationLayout.getVisibility() == View.VISIBLE);
                        }
                    }
                });

                // This open button sends lane 1, the same lane as the exit actions.
                barrierHolder.enterOpenText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actionListener!=null){
                            actionListener.onOpenRequested(1, item);
                            restartRequestTimer(item);
                            setLoadingState(barrierHolder,true, 1);
                        }
                    }
                });

                // Exit hold and release send lane 1 requests and collapse the exit panel.
                barrierHolder.exitKeepOpenLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actionListener!=null){
                            actionListener.onHoldRequested(1, item);
                            restartRequestTimer(item);
                            setLoadingState(barrierHolder,true, 1);
                            updateToolbar(barrierHolder,true, 1,true);
                        }
                    }
                });

                barrierHolder.exitKeepClosedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actionListener!=null){
                            actionListener.onReleaseRequested(1, item);
                            restartRequestTimer(item);
                            setLoadingState(barrierHolder,true, 1);
                            updateToolbar(barrierHolder,true, 1,true);
                        }
                    }
                });

                // Collapses both panels, exit then entry, and cancels any pending hide; no request
                // is sent.
                barrierHolder.blankLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateToolbar(barrierHolder,  true, 1,true);
                        updateToolbar(barrierHolder,  true, 1,false);
                        bindHelper.selectBarrierState(item, barrierHolder.enterLockLayout, barrierHolder.enterKeepOpenLayout,
                                barrierHolder.enterKeepClosedLayout, barrierHolder.enterOperationLayout.getVisibility() == View.VISIBLE,
                                barrierHolder.exitLockLayout, barrierHolder.exitKeepOpenLayout, barrierHolder.exitKeepClosedLayout,
                                barrierHolder.exitOperationLayout.getVisibility() == View.VISIBLE);
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share the barrier layout; any other type gets null.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_item_grid_access_logical_resource,
                    parent, false);
            return new DoorViewHolder(view);
        } else if (viewType == 1
                || viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_item_grid_access_logical_barrier_door_resource,
                    parent, false);
            return new BarrierViewHolder(view);
        } else {
            return null;
        }
    }

    public void setActionListener(OnDoorActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks for row actions. laneType is 0 for door rows and the barrier entry controls, and 1
     * for the barrier exit controls and the barrier's enterOpenText.
     */
    public interface OnDoorActionListener {
        void onItemClicked(AlarmResource res);
        void onOpenRequested(int laneType,AlarmResource resource);
        void onCloseRequested(int laneType,AlarmResource resource);
        void onHoldRequested(int laneType,AlarmResource resource);
        void onReleaseRequested(int laneType,AlarmResource resource);
    }


    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list are
     * not seen. A null list makes addAll throw NullPointerException. Pending wait entries are
     * kept.
     */
    public void setItems(List<AlarmResource> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Swaps the spinner with the status image and text. INVISIBLE keeps their space, so the row
     * does not resize while loading. View type 0 means a door holder, and any other value is cast
     * to BarrierViewHolder.
     */
    public void setLoadingState(RecyclerView.ViewHolder holder, boolean isStartLoading, int viewType) {
        if (viewType == 0) {
            DoorViewHolder doorHolder = (DoorViewHolder) holder;
            if (isStartLoading) {
                doorHolder.loadingView.setVisibility(View.VISIBLE);
                doorHolder.keepClosedImage.setVisibility(View.INVISIBLE);
                doorHolder.statusText.setVisibility(View.INVISIBLE);
            } else {
                doorHolder.loadingView.setVisibility(View.GONE);
                doorHolder.keepClosedImage.setVisibility(View.VISIBLE);
                doorHolder.statusText.setVisibility(View.VISIBLE);
            }
        } else {
            BarrierViewHolder barrierHolder = (BarrierViewHolder) holder;
            if (isStartLoading) {
                barrierHolder.loadingView.setVisibility(View.VISIBLE);
                barrierHolder.keepClosedImage.setVisibility(View.INVISIBLE);
                barrierHolder.statusText.setVisibility(View.INVISIBLE);
            } else {
                barrierHolder.loadingView.setVisibility(View.GONE);
                barrierHolder.keepClosedImage.setVisibility(View.VISIBLE);
                barrierHolder.statusText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebinds every row from the current items and wait state.
     */
    public void refresh(boolean refresh) {
        notifyDataSetChanged();
    }

    /**
     * Cancels the pending auto-hide before switching panels, so a hide armed earlier cannot later
     * fold a panel the user just changed.
     */
    public void updateToolbar(RecyclerView.ViewHolder holder, boolean isResetTimer, int viewType,boolean isInLane) {
        if(mOpenTimer != null && !mOpenTimer.isDisposed()) {
            mOpenTimer.dispose();
        }
        updateItemButtons(holder, isResetTimer, viewType,isInLane);
    }

    /**
     * isResetTimer picks the panel state: true collapses to the open button and state image, and
     * false expands the operation buttons. For barriers, isInLane false means the entry panel and
     * true the exit panel. Expanding clears the three buttons' selection, and callers then reapply
     * it. View types other than 0 and 1 change nothing.
     */
    public void updateItemButtons(RecyclerView.ViewHolder holder, boolean isResetTimer, int viewType,boolean isInLane) {
        if(viewType == 0) {
            DoorViewHolder doorHolder = (DoorViewHolder) holder;
            if (isResetTimer) {
                doorHolder.openLayout.setVisibility(View.VISIBLE);
                doorHolder.enterStateImage.setVisibility(View.VISIBLE);
                doorHolder.operationLayout.setVisibility(View.GONE);
            } else {
                doorHolder.openLayout.setVisibility(View.GONE);
                doorHolder.enterStateImage.setVisibility(View.GONE);
                doorHolder.operationLayout.setVisibility(View.VISIBLE);
            }
        } else if(viewType == 1) {
            BarrierViewHolder barrierHolder = (BarrierViewHolder) holder;
            if (isResetTimer) {
                if(!isInLane) {
                    barrierHolder.openLayout.setVisibility(View.VISIBLE);
                    barrierHolder.enterOperationLayout.setVisibility(View.GONE);
                    barrierHolder.enterStateImage.setVisibility(View.VISIBLE);
                } else {
                    barrierHolder.exitOpenLayout.setVisibility(View.VISIBLE);
                    barrierHolder.exitOperationLayout.setVisibility(View.GONE);
                    barrierHolder.exitStateImage.setVisibility(View.VISIBLE);
                }
            } else {
                if(!isInLane) {
                    barrierHolder.openLayout.setVisibility(View.GONE);
                    barrierHolder.enterOperationLayout.setVisibility(View.VISIBLE);
                    barrierHolder.enterStateImage.setVisibility(View.GONE);
                    barrierHolder.enterLockLayout.setSelected(false);
                    barrierHolder.enterKeepOpenLayout.setSelected(false);
                    barrierHolder.enterKeepClosedLayout.setSelected(false);
                } else {
                    barrierHolder.exitOpenLayout.setVisibility(View.GONE);
                    barrierHolder.exitOperationLayout.setVisibility(View.VISIBLE);
                    barrierHolder.exitStateImage.setVisibility(View.GONE);
                    barrierHolder.exitLockLayout.setSelected(false);
                    barrierHolder.exitKeepOpenLayout.setSelected(false);
                    barrierHolder.exitKeepClosedLayout.setSelected(false);
                }
            }
        }
    }

    /**
     * Rebinds every row from the adapter's current items.
     */
    public void onItemsUpdated(final List<AlarmResource> items) {
        notifyDataSetChanged();
    }
    /**
     * Starts the five-second wait for a request. If the resource is still pending when the timer
     * fires on the main thread, it starts a new thread that asks the entity to reload its logical
     * resource info and logs the boolean result. It then removes the entry and rebinds the row
     * right away, so the spinner clears without waiting for that request. If the entry was dropped
     * first, the firing does nothing.
     */
    public Disposable scheduleResourceRequest(final AlarmResource resource) {
        mTimer = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (mWaitTimer.containsKey(resource)) {
                            final OSACDoorEntity entity=(OSACDoorEntity) resource;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    XCError xcError=new XCError();
                                    boolean result = entity.requestLogicalResourceInfo(xcError);
                                    Logger.info("AccessLogicalResourceAdapter", "requestResourceInfo result = " + result);
                                }
                            }).start();
                            mWaitTimer.remove(resource);
                            notifyItemChanged(items.indexOf(resource));
                        }
                    }
                });
        return mTimer;
    }
    /**
     * Called with a resource whose state changed. For each equal item, it cancels and drops the
     * pending wait so the spinner ends once the real state is known, then rebinds that row. The
     * wait lookup uses the passed resource and relies on its hashCode matching. An empty list
     * returns at once.
     */
    public void onDoorStateChanged(AlarmResource resource) {

        Logger.debug("AccessLogicalResourceAdapter","当前门状态的变化"+ resource.getName());
        if (items.size()==0){
            return;
        }
        for (AlarmResource item : items) {
            if(((OSACDoorEntity) item).equals((OSACDoorEntity) resource)) {
                if (mWaitTimer.containsKey(resource)) {
                    Disposable waitTimer = mWaitTimer.get(resource);
                    if (waitTimer != null && !waitTimer.isDisposed())
                        waitTimer.dispose();
                    mWaitTimer.remove(resource);
                }

                Logger.debug("AccessLogicalResourceAdapter","notifyItemChanged" + resource.getName());
                notifyItemChanged(items.indexOf(item));
            }
        }
    }
    /**
     * Drops the pending entry without disposing its timer; that timer later finds no entry and
     * does nothing. The row is rebound only if an entry existed.
     */
    public void removePendingTimer(AlarmResource resource) {
        if(mWaitTimer.containsKey(resource)) {
            mWaitTimer.remove(resource);
            notifyItemChanged(items.indexOf(resource));
        }
    }

    /**
     * Arms the three-second auto-fold for one expanded panel and replaces any earlier one across
     * the adapter. On firing, it collapses that panel via updateToolbar, which also disposes this
     * same timer. It then reapplies the selection on the door or barrier holder captured here.
     */
    public void scheduleToolbarHide(final AlarmResource resource, final RecyclerView.ViewHolder holder, final int viewType, final boolean isInLane) {
        if(mOpenTimer != null && !mOpenTimer.isDisposed()) {
            mOpenTimer.dispose();
        }
        mOpenTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Skipped if the timer was replaced or disposed before the callback runs.
                        if(mOpenTimer != null && !mOpenTimer.isDisposed()){
                            Logger.debug("123","当前执行了隐藏工具栏");
                            updateToolbar(holder,true, viewType,isInLane);
                            if(viewType == 1) {
                                BarrierViewHolder barrierHolder = (BarrierViewHolder) holder;
                                bindHelper.selectBarrierState(resource, barrierHolder.enterLockLayout, barrierHolder.enterKeepOpenLayout,
                                        barrierHolder.enterKeepClosedLayout, barrierHolder.enterOperationLayout.getVisibility() == View.VISIBLE,
                                        barrierHolder.exitLockLayout, barrierHolder.exitKeepOpenLayout, barrierHolder.exitKeepClosedLayout,
                                        barrierHolder.exitOperationLayout.getVisibility() == View.VISIBLE);
                            }else if(viewType == 0) {
                                DoorViewHolder doorHolder = (DoorViewHolder) holder;
                                bindHelper.selectDoorState(resource, doorHolder.lockToolBarLayout, doorHolder.remainUnlockedLayout,
                                        doorHolder.keepClosedLayout, doorHolder.operationLayout.getVisibility() == View.VISIBLE);
                            }
                        }
                    }
                });
        return;
    }
    /**
     * Cancels any earlier wait for the resource before starting a new one. Repeated taps therefore
     * keep one timer per resource, and the five seconds count from the last request.
     */
    private void restartRequestTimer(AlarmResource resource) {
        if(mWaitTimer.containsKey(resource)) {
            Disposable timer = mWaitTimer.get(resource);
            if(timer != null && !timer.isDisposed())
                timer.dispose();
            mWaitTimer.remove(resource);
        }
        mWaitTimer.put(resource, scheduleResourceRequest(resource));
    }
}
