/*
 * Connects an XRecyclerView and its HDAlarmListAdapter to an IHDAlarmListControl. Pull-to-refresh
 * asks the control for the first page and load-more asks for the next page. The control pushes
 * data, images, selections and paging state back through the IHDAlarmListViewModule methods, each
 * of which hands off to the adapter or the list view. initView must run before initData, and
 * initData before initListener, because each uses fields the previous one sets. Batch mode
 * switches the adapter to selection, turns off pull refresh and lifts the list above the bottom
 * bar.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.base.HDBaseViewModule;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmListControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmListViewModule;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

public class HDAlarmListViewModule extends HDBaseViewModule implements IHDAlarmListViewModule {
    private HDAlarmListAdapter mAlarmListAdapter;
    private IHDAlarmListControl mAlarmListControl;
    private XRecyclerView mAlarmListView;
    private RelativeLayout mBottomLayout;
    private int mBottomHeight;

    private HDAlarmListViewModule(View view) {
        super(view);
    }

    /**
     * The constructor is private, so every instance goes through onCreateView before it is
     * returned.
     */
    public static HDAlarmListViewModule newInstance(View view) {
        HDAlarmListViewModule mHDAlarmListViewModule = new HDAlarmListViewModule(view);
        mHDAlarmListViewModule.onCreateView();
        return mHDAlarmListViewModule;
    }

    @Override
    public void batchAlarming(boolean isBatchMode) {
        this.mAlarmListAdapter.setIsSelectMode(isBatchMode);
        setAlarmListViewLocation(isBatchMode);
        this.mAlarmListView.setPullRefreshEnabled(!isBatchMode);
    }

    /**
     * The bottom bar height is read once it has been measured; a zero reading is not kept, so a
     * call made before layout retries on the next call. In batch mode the list's bottom margin
     * equals that height (for example 120 px) and returns to 0 afterwards.
     */
    private void setAlarmListViewLocation(boolean isBatchMode) {
        if (this.mBottomHeight == 0) {
            this.mBottomHeight = this.mBottomLayout.getMeasuredHeight();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.mAlarmListView.getLayoutParams();
        params.bottomMargin = isBatchMode ? this.mBottomHeight : 0;
        this.mAlarmListView.setLayoutParams(params);
    }

    @Override
    public void autoRefresh() {
        // Skips the call while a refresh is already running, so a second first-page request is not
        // started.
        if (this.mAlarmListView != null && !this.mAlarmListView.isRefreshing()) {
            this.mAlarmListView.refresh();
        }
    }

    @Override
    protected void initData() {
        this.mAlarmListAdapter = new HDAlarmListAdapter(getContext());
        this.mAlarmListView.setAdapter(this.mAlarmListAdapter);
    }

    @Override
    protected void initListener() {
        this.mAlarmListAdapter.setOnItemClickListener(new HDAlarmListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlarmItem alarm) {
                if (HDAlarmListViewModule.this.mAlarmListControl != null) {
                    HDAlarmListViewModule.this.mAlarmListControl.onClickAlarmItem(alarm);
                }
            }

            @Override
            public void onItemSelect(boolean isSelected, AlarmItem alarm) {
                // Unlike onItemClick, this calls the control without a null check, so setControl
                // must be called before batch mode is used.
                HDAlarmListViewModule.this.mAlarmListControl.onClickSelectAlarmItem(isSelected, alarm);
            }
        });
        this.mAlarmListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (HDAlarmListViewModule.this.mAlarmListControl != null) {
                    HDAlarmListViewModule.this.mAlarmListControl.requestAlarm(PAGE_SERIAL.PAGE_FIRST, false);
                }
            }

            @Override
            public void onLoadMore() {
                if (HDAlarmListViewModule.this.mAlarmListControl != null) {
                    HDAlarmListViewModule.this.mAlarmListControl.requestAlarm(PAGE_SERIAL.PAGE_NEXT, false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        this.mAlarmListView = (XRecyclerView) findViewById(R.id.alarm_fragment_recycler_view);
        this.mAlarmListView.getRefreshHeader().setHeaderBackgroundColor(getContext().getResources().getColor(R.color.view_back_f0f0f0));
        this.mBottomLayout = (RelativeLayout) findViewById(R.id.alarm_bottom_container);
        this.mAlarmListView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void notifydatachange() {
        this.mAlarmListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        // After a refresh the highlight returns to the first alarm.
        this.mAlarmListAdapter.onItemClick(0);
    }

    @Override
    public void refreshOrLoadFinished() {
        // Both the refresh and load-more indicators are stopped, since the caller does not say
        // which one finished.
        this.mAlarmListView.refreshComplete();
        this.mAlarmListView.loadMoreComplete();
    }

    @Override
    public void setAlarmImage(Bitmap alarmImage, AlarmImageKey key) {
        this.mAlarmListAdapter.setAlarmImage(alarmImage, key);
    }

    @Override
    public void setControl(IHDAlarmListControl control) {
        this.mAlarmListControl = control;
    }

    @Override
    public void setHasMoreData(boolean hasMoreData) {
        this.mAlarmListView.setHasMore(hasMoreData);
    }

    @Override
    public void setUnrefreshable() {
        // Turns off both pull refresh and load-more; a later batchAlarming(false) turns pull
        // refresh back on but not load-more.
        this.mAlarmListView.setPullRefreshEnabled(false);
        this.mAlarmListView.setLoadingMoreEnabled(false);
    }

    @Override
    public void updateAlarmList(List<AlarmItem> data) {
        this.mAlarmListAdapter.setData(data);
    }

    @Override
    public void updatePersonImage(Person person, Bitmap currentImg) {
        this.mAlarmListAdapter.setAlarmPersonImage(currentImg, person);
    }

    @Override
    public void updateSelectAlarmList(List<AlarmItem> alarmItems) {
        this.mAlarmListAdapter.updateSelectAlarmList(alarmItems);
    }
}
