/*
 * Shows a vertical list of camera video tiles backed by MapVideoAdapter, created in initData after
 * initView has set a LinearLayoutManager. New or repeated cameras go to index 0, and the list is
 * scrolled to the top. When scrolling stops, the list snaps so one item lines up with the top, and
 * that index goes to the adapter as the current position. Lifecycle calls and the show/hide toggle
 * stop or resume playback through the adapter, while double-clicks and the replace confirmation
 * are forwarded to the controller.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Camera;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.MapVideoContract;
import hik.common.os.hikcentral.widget.CommonDialog;

public class MapVideoViewModule extends BaseView implements MapVideoContract.IView {

    private RecyclerView mVideoListView;
    private MapVideoAdapter mAdapter;

    private MapVideoContract.IControl mControl;
    private CommonDialog mDialog;

    /**
     * Index of the item snapped to the top. It starts at 0 to match the first item and is pushed
     * to the adapter only when a snap changes it.
     */
    private int mCurPosition = 0;

    private MapVideoViewModule(View view) {
        super(view);
    }

    public static MapVideoViewModule newInstance(View view) {
        MapVideoViewModule module = new MapVideoViewModule(view);
        module.onCreateView();
        return module;
    }

    @Override
    public void addItem(Camera camera2) {
        // Both add and move target index 0, so the newest camera sits first and the list is kept
        // at its top where that item shows.
        mVideoListView.scrollToPosition(0);
        mAdapter.add(camera2, 0);
    }

    @Override
    protected void initData() {
        // Uses mVideoListView, so it depends on initView having bound it and set its layout
        // manager.
        mAdapter = new MapVideoAdapter(getContext());
        mVideoListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

        mVideoListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Child 0 is the topmost laid-out item; with no children there is nothing to
                    // snap.
                    View topView = recyclerView.getChildAt(0);
                    if (topView == null) {
                        return;
                    }
                    int offset = topView.getTop();
                    // A non-negative top means the first visible item is not cut off, so no snap
                    // is needed.
                    if (offset > 0) {
                        return;
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int topPosition = layoutManager.findFirstVisibleItemPosition();
                    // snap to the next item when more than half of the top item is hidden
                    if (offset + topView.getHeight() / 2 < 0) {
                        // Example: for a 200px item whose top is at -120, -120 + 100 is negative,
                        // so the next item is aligned instead. With a top of -80 the same item is
                        // pulled back down.
                        topPosition ++;
                    }
                    // Puts the chosen item's top exactly on the list's top edge.
                    layoutManager.scrollToPositionWithOffset(topPosition, 0);

                    // Skips the adapter update when the snap lands on the item that was already
                    // current.
                    if (topPosition != mCurPosition) {
                        mCurPosition = topPosition;
                        mAdapter.setCurPosition(mCurPosition);
                    }
                }
            }
        });

        mAdapter.setItemClickListener(new MapVideoAdapter.OnItemClickListener() {
            @Override
            public void onDoubleClick(AlarmResource alarmResource) {
                // A double-click passes the tile's resource to the controller to open live view.
                mControl.goLiveView(alarmResource);
            }
        });
    }

    @Override
    protected void initView() {
        mVideoListView = (RecyclerView) findViewById(R.id.map_video_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        mVideoListView.setLayoutManager(layoutManager);
    }

    @Override
    public void moveItem(Camera camera2) {
        mVideoListView.scrollToPosition(0);
        mAdapter.move(camera2, 0);
    }

    @Override
    public void onDestroy() {
        mAdapter.destroy();
    }

    @Override
    public void onResume() {
        // Resumes only while the list is shown, so a hidden list does not restart playback on
        // resume.
        if (getVisibility() == View.VISIBLE) {
            mAdapter.resume();
        }
    }

    @Override
    public void onStop() {
        mAdapter.stop();
    }

    @Override
    public void removeItem(Camera camera2) {
        mAdapter.remove(camera2);
    }

    @Override
    public void setControl(MapVideoContract.IControl control) {
        mControl = control;
    }

    @Override
    public void setPresenter(BasePresenter p) {

    }

    @Override
    public void showOrHide() {
        if (getVisibility() == View.VISIBLE) {
            // Playback stops at once, but the view is hidden 300 ms later through the root view's
            // message queue.
            mAdapter.stop();
            getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            }, 300);
        } else {
            setVisibility(View.VISIBLE);
            mAdapter.resume();
        }
    }

    @Override
    public void showOrHide(boolean show) {
        // Unlike the no-argument toggle, this changes only visibility and leaves adapter playback
        // as it is.
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showReplaceDialog() {
        // Each call builds a new dialog and overwrites mDialog. Only the positive button reaches
        // the controller; cancel just dismisses.
        mDialog = new CommonDialog.Builder(getContext())
                .setMessage(R.string.os_hcm_OverBroadTip)
                .setNegativeButton(R.string.os_hcm_Cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.os_hcm_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mControl.replaceConfirm();
                        dialog.dismiss();
                    }
                }).create();
        mDialog.show();
    }
}
