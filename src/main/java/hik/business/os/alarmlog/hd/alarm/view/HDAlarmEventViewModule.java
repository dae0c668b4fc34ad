/*
 * Drives the custom event panel: a pull-to-refresh list of events, an OK button and a cancel area
 * inside one layout of the root view. Refresh asks the control for the first page and load-more
 * for the next page. The control later supplies rows through setData, toggles further loading with
 * setCanLoadMore and ends both spinners with requestEventListComplete. OK triggers the event
 * chosen in the list through the control, so setControl has to be called before the user can
 * refresh, load or confirm.
 */
package hik.business.os.alarmlog.hd.alarm.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmEventControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmEventViewModule;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class HDAlarmEventViewModule extends BaseView implements IHDAlarmEventViewModule {
    private LinearLayout mEventLayout;
    private View mEventListCancelView;
    private XRecyclerView mEventList;
    private TextView mOKButton;

    private HDAlarmEventListAdapter mAdapter;
    private IHDAlarmEventControl mControl;


    private HDAlarmEventViewModule(View rootView) {
        super(rootView);
    }

    /**
     * Instances come only from here; onCreateView is run before the module is returned.
     */
    public static HDAlarmEventViewModule newInstance(View rootView) {
        HDAlarmEventViewModule eventViewModule = new HDAlarmEventViewModule(rootView);
        eventViewModule.onCreateView();
        return eventViewModule;
    }

    @Override
    public int getVisibility() {
        // Reports the event layout's visibility, not that of the whole root view.
        return mEventLayout.getVisibility();
    }

    @Override
    protected void initData() {
        // Uses mEventList found in initView, so initView has to have run before this.
        mEventList.setPullRefreshEnabled(true);
        mAdapter = new HDAlarmEventListAdapter(getContext());
        mEventList.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mEventList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                mControl.requestEventList(PAGE_SERIAL.PAGE_NEXT);
            }

            @Override
            public void onRefresh() {
                mControl.requestEventList(PAGE_SERIAL.PAGE_FIRST);
            }
        });
        mOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when no row is chosen; otherwise the analytics event is logged
                // first and the chosen event is then passed to the control.
                CustomEvent customEvent = mAdapter.getChooseItem();
                if(customEvent != null){
                    FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_CUSTOMEVENT);
                    mControl.triggerEvent(customEvent);
                }
            }
        });
        mEventListCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the event layout directly without calling the control.
                mEventLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initView() {
        mEventLayout = (LinearLayout)getRootView().findViewById(R.id.alarm_fragment_event_layout);
        mEventListCancelView = getRootView().findViewById(R.id.alarm_fragment_event_cancel_view);
        mEventList = (XRecyclerView) getRootView().findViewById(R.id.alarm_fragment_event_listView);
        mOKButton = (TextView) getRootView().findViewById(R.id.alarm_fragment_event_ok_button);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mEventList.setLayoutManager(layoutManager);
    }

    @Override
    public void requestEventListComplete() {
        // Both indicators are ended because the finished request may have come from either a
        // refresh or a load-more.
        mEventList.refreshComplete();
        mEventList.loadMoreComplete();
    }

    @Override
    public void setCanLoadMore(boolean flag) {
        mEventList.setLoadingMoreEnabled(flag);
    }

    @Override
    public void setControl(IHDAlarmEventControl control) {
        mControl = control;
    }

    @Override
    public void setData(ArrayList<CustomEvent> customEvents) {
        mAdapter.setData(customEvents);
    }

    @Override
    public void setVisible(boolean isVisible) {
        if(isVisible) {
            mEventLayout.setVisibility(View.VISIBLE);
            // Brought to the front so the panel draws above its siblings in the parent.
            mEventLayout.bringToFront();
        }else{
            mEventLayout.setVisibility(View.GONE);
        }
    }
}
