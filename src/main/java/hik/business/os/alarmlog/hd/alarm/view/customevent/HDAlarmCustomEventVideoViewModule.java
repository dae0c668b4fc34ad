/*
 * View side of the custom event panel. Opening the panel shows it and asks the controller for the
 * first page. Results come back through refreshOrLoadFinish, then updateEvents or showFailed,
 * which switch between the list, a no-data hint and a failure view. A row tap selects an event; OK
 * sends it, clears the selection and hides the panel. initData must run after initView and before
 * initListener: it uses the list view that initView finds and builds the adapter and controller
 * that the listeners use.
 */
package hik.business.os.alarmlog.hd.alarm.view.customevent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.alarmlog.entry.ICustomEventView;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.HDAlarmCustomEventVideoContract;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 描述：事件联动控制View.
 */
public class HDAlarmCustomEventVideoViewModule extends BaseView
    implements View.OnClickListener, ICustomEventView,
    HDAlarmCustomEventVideoContract.ICustomEventViewModule {
    // 事件列表Adapter.
    private HDAlarmCustomEventVideoAdapter mAdapter;

    // 事件联动控制器.
    private HDAlarmCustomEventVideoContract.ICustomEventControl mCustomEventControl;

    // 请求失败页面.
    private View mFailedView;

    // 提示文本.
    private TextView mHintTv;

    // 是否是实况界面，区分埋点.
    private boolean mIsLiveView;

    // 是否正在请求.
    private boolean mIsRequesting;

    // 正在加载页面.
    private View mLoadingView;

    // 事件联动OK页面.
    private View mOKView;

    private XRecyclerView mRecyclerView;

    /**
     * Set in initData and cleared in destroy. The controller checks it before showing the trigger
     * toast.
     */
    private boolean mIsActive;

    /**
     * 构造方法.
     */
    private HDAlarmCustomEventVideoViewModule(View rootView) {
        super(rootView);
    }

    public static HDAlarmCustomEventVideoViewModule newInstance(View rootView) {
        // The constructor is private, so every instance passes through onCreateView here before it
        // is used.
        HDAlarmCustomEventVideoViewModule viewModule = new HDAlarmCustomEventVideoViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    private void show(boolean isOpen) {
        setVisibility(isOpen ? View.VISIBLE : View.GONE);
        showLoadingView(isOpen);
    }

    private void showFailedView(boolean isOpen, String desc) {
        mFailedView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        // The hint text view is shared with the no-data message, so the failure text replaces that
        // message.
        if (isOpen) {
            mHintTv.setVisibility(View.VISIBLE);
            mHintTv.setText(desc);
        } else {
            mHintTv.setVisibility(View.GONE);
        }
    }

    private void showLoadingView(boolean isOpen) {
        mLoadingView.setVisibility(View.GONE);
    }

    private void showNoData() {
        showLoadingView(false);
        showNoDataView(true);
        // With no events there is nothing to confirm, so OK is hidden.
        mOKView.setVisibility(View.GONE);
    }

    private void showNoDataView(boolean isOpen) {
        if (isOpen) {
            mHintTv.setVisibility(View.VISIBLE);
            mHintTv.setText(R.string.os_hcm_UnconfiguredCustomEvent);
        } else {
            mHintTv.setVisibility(View.GONE);
        }
    }

    private void updateOkView() {
        // OK is enabled only while an event is selected, which is why this runs after every
        // selection change.
        mOKView.setEnabled(mAdapter.getSelectedEvent() != null);
    }

    /*********************************************f父类***********************************/
    @Override
    public void destroy() {
        mIsActive = false;
    }

    @Override
    protected void initData() {

        mIsActive = true;
        mCustomEventControl = new HDAlarmCustomEventVideoControl(this);
        mAdapter = new HDAlarmCustomEventVideoAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // The root view itself listens for clicks, so a tap that reaches it closes the panel
        // through onClick.
        getRootView().setOnClickListener(this);
        mOKView.setOnClickListener(this);
        mFailedView.setOnClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                mCustomEventControl.onLoadMore();
            }

            @Override
            public void onRefresh() {
                mCustomEventControl.onRefresh();
            }
        });
        mAdapter.setOnClickListener(new HDAlarmCustomEventVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CustomEvent event) {
                // Selecting an event does not send it; the event is sent only when OK is pressed.
                mAdapter.setSelectedEvent(event);
                updateOkView();
            }
        });
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.video_customevent_list);
        mRecyclerView.setHeaderBackgroundColor(
            getContext().getResources().getColor(R.color.primary_dark_background));
        mRecyclerView.setTextColor(getContext().getResources().getColor(R.color.quaternary_white_text_color));
        mOKView = findViewById(R.id.video_customevent_ok);
        mLoadingView = findViewById(R.id.video_customevent_loading);
        mHintTv = findViewById(R.id.video_customevent_hint);
        mFailedView = findViewById(R.id.video_customevent_refresh);
    }

    @Override
    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public void onClick(View view) {
        if (view == getRootView()) {
            show(false);
        } else if (view == mOKView) {
            FlurryLogger.logEvent(mIsLiveView ? FlurryAnalysisEnum.LIVEVIEW_EVENTLISTCLICK
                : FlurryAnalysisEnum.PLAYBACK_EVENTLISTCLICK);
            // The selection is read here before the next line clears it, so the chosen event is
            // the one that gets sent.
            mCustomEventControl.onSendEvent(mAdapter.getSelectedEvent());
            mAdapter.setSelectedEvent(null);
            show(false);
        } else if (view == mFailedView) {
            // Retry reloads the first page, and it does not set mIsRequesting.
            showLoadingView(true);
            mCustomEventControl.onRefresh();
        }
    }

    @Override
    public void onScreenOrientationChanged(boolean isLandScape) {
    }

    @Override
    public void refreshOrLoadFinish() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // Every finished request clears the selection, so a refreshed list starts with OK
        // disabled.
        mAdapter.setSelectedEvent(null);
        updateOkView();
    }

    @Override
    public void show(boolean isOpen, boolean isLiveView) {
        // This is stored even when the panel closes; it decides which analytics event is logged
        // when OK is pressed.
        this.mIsLiveView = isLiveView;
        if (!isOpen) {
            show(false);
            return;
        }
        // mIsRequesting blocks a second open while a request is pending. Only updateEvents or
        // showFailed clears it; until one of them runs, further open calls are ignored.
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;

        show(true);
        // The controller answers through refreshOrLoadFinish and then either updateEvents or
        // showFailed.
        mCustomEventControl.onRefresh();
    }

    @Override
    public void showFailed(String desc) {
        // Clearing the flag lets the next open start a new request.
        mIsRequesting = false;
        showLoadingView(false);
        showFailedView(true, desc);
        mOKView.setVisibility(View.GONE);
    }

    @Override
    public void showSubmitSuccess(boolean isSuccess) {
        if (isSuccess) {
            HintToast.makeText(getContext(), getString(R.string.os_hcm_UploadCustomEventSuccess))
                .show();
        }
    }

    @Override
    public void updateEvents(List<CustomEvent> customEvents, boolean isHasNextPage) {
        mIsRequesting = false;
        // An empty list shows the no-data hint and returns before the adapter is updated.
        if (ListUtil.isEmpty(customEvents)) {
            showNoData();
            return;
        }

        mRecyclerView.setVisibility(View.VISIBLE);
        showLoadingView(false);
        showFailedView(false, "");
        showNoDataView(false);
        // OK is made visible again because showFailed and showNoData hide it, and updateOkView
        // keeps it disabled until a row is picked.
        mOKView.setVisibility(View.VISIBLE);
        updateOkView();
        // setHasMore tells the list whether pulling up may load another page.
        mRecyclerView.setHasMore(isHasNextPage);
        mAdapter.updateEventList(customEvents);
    }
}
