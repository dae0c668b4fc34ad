/*
 * Drives an alarm list screen. It holds the current filter (time range, mark, acknowledge,
 * priority, category and sources), turns it into background list requests, and pushes the results
 * into the list view module and the shared HDSelectedAlarmManager. The constructor builds the view
 * module, and initData then registers with the alarm-image, person-image and resource-refresh
 * observables and calls autoRefresh. autoRefresh shows pushed alarms when AlarmPushManager reports
 * a jump, and otherwise lets the view start its own refresh. Each request runs as a
 * RequestAlarmListTask, whose onPostExecute replaces mIUIAlarmList, updates the view and, for a
 * first page, opens the first alarm; onDestroy removes the three registrations.
 */
package hik.business.os.alarmlog.hd.alarm.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.AppContextHolder;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.business.loader.AlarmImageLoader;
import hik.business.os.HikcentralMobile.core.business.loader.PersonImageLoader;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmImageKey;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.business.os.alarmlog.common.alarmpush.buiness.AlarmPushManager;
import hik.business.os.alarmlog.common.business.AlarmListBusiness;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.alarmlog.common.manager.ErrorManager;
import hik.business.os.alarmlog.hd.R;
import hik.business.os.alarmlog.hd.alarm.base.HDBaseControl;
import hik.business.os.alarmlog.hd.alarm.manager.HDSelectedAlarmManager;
import hik.business.os.alarmlog.hd.alarm.observable.ResourceRefreshObservable;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmFilterTimeChooseViewModule.TIME_INTERVAL;
import hik.business.os.alarmlog.hd.alarm.view.HDAlarmListViewModule;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmFragmentControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmListControl;
import hik.business.os.alarmlog.hd.alarm.view.interfaces.IHDAlarmListViewModule;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.param.AlarmSourceInfo;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

/**
 * @brief 报警列表业务control
 */
public class HDAlarmListControl extends HDBaseControl implements IHDAlarmListControl, Observer {

    public static final String ALARM_DETAIL = "alarm_detail";
    public static final String ALARM_LIST = "alarm_list";
    // 更改筛选条件请求码
    public static final int ALARM_FILTER_REQUEST_CODE = 0x01;
    /**
     * Created on the constructing thread, so it posts to that thread's Looper; update uses it to
     * move loader results there before touching any view.
     */
    private Handler mHandler = new Handler();
    private IHDAlarmListViewModule mAlarmListViewModule;
    private Context mContext;
    // 默认选项：筛选时间间隔
    private TIME_INTERVAL mTIMEInterval = TIME_INTERVAL.TODAY;
    // 默认的报警起始时间和结束时间
    private Calendar mStartTime = TimeUtil.getTodayStart();
    private Calendar mEndTime = TimeUtil.getTodayEnd();
    // 默认选项：报警处理状态
    private int mMarkStatus = -1;
    // 是否请求全部,请求全部 IsGetAll是 true
    private boolean mIsGetAll = false;
    /**
     * The list the view currently shows. It is always rebuilt with clear and then add, and the
     * same reference is handed to HDSelectedAlarmManager.setAffirmIUIAlarms after each rebuild.
     */
    private ArrayList<AlarmItem> mIUIAlarmList = new ArrayList<AlarmItem>();
    // 是否刷新监控点资源
    private boolean mIsRefresh = false;
    // 是否为从报警推送过来的
    private boolean mIsAlarmPush;
    // 默认选项：报警确认状态，默认全部
    private int mAffirmedStatus = -1;
    // 默认选项：报警优先级，默认全部
    private OSAlarmPriority mPriority;
    //默认选项：报警类别，默认全部
    private OSAlarmCategory mAlarmCategory;
    // 默认选项：报警源，默认全部
    private ArrayList<AlarmSourceInfo> mAlarmSourceInfoList = new ArrayList<AlarmSourceInfo>();
    // 动作执行者的引用
    private IHDAlarmFragmentControl mAlarmFragmentControl;

    /**
     * Order matters here: the view module must exist and know this control before initData runs,
     * because initData ends in autoRefresh, which writes to the view.
     */
    public HDAlarmListControl(Context context, View view, IHDAlarmFragmentControl alarmFragmentControl) {
        super(context);
        this.mContext = context;
        this.mAlarmFragmentControl = alarmFragmentControl;
        mAlarmListViewModule = HDAlarmListViewModule.newInstance(view);
        mAlarmListViewModule.setControl(this);
        initData();
    }

    @Override
    public void addData() {
        // 删除报警推送的相关数据
        AlarmPushManager.getInstance().clearAllAlarms();
        // Reloads the first page with the time range reset to today, as requestAlarmRefresh does.
        requestAlarmRefresh(false);
    }

    @Override
    public void autoRefresh() {
        // 根据是否为报警推送过来的，分别处理
        if (AlarmPushManager.getInstance().getIsJump()) {
            // In the push branch the list is filled only from pushed alarms, paging is turned off
            // and the first alarm opens in the detail pane. This relies on getAlarms returning at
            // least one alarm, since the first is taken with get(0).
            mIsAlarmPush = true;
            ArrayList<AlarmItem> alarmList = AlarmPushManager.getInstance().getAlarms();
            mIUIAlarmList.clear();
            mIUIAlarmList.addAll(alarmList);
            // 更新报警列表
            this.mAlarmListViewModule.updateAlarmList(mIUIAlarmList);
            // 没有更多数据
            this.mAlarmListViewModule.setHasMoreData(false);
            // 适配报警筛选与处理
            HDSelectedAlarmManager.getInstance().setAffirmIUIAlarms(mIUIAlarmList);
            mAlarmFragmentControl.onClickAlarm(mIUIAlarmList.get(0));
        } else {
            // Otherwise the view module starts its own refresh and the current list is left
            // untouched here.
            mIsAlarmPush = false;
            if (mAlarmListViewModule != null) {
                mAlarmListViewModule.autoRefresh();
            }
        }
        // Runs in both branches, after any pushed alarms have been copied into mIUIAlarmList.
        AlarmPushManager.getInstance().clearAllAlarms();
    }

    @Override
    public void batchAlarming(boolean isProcessing) {
        // 添加空对象判断，防止未加载出数据的时候就点击批量处理
        if (this.mIUIAlarmList.isEmpty()) {
            return;
        }
        // The view gets the current selection before it enters or leaves batch mode, so its check
        // marks match HDSelectedAlarmManager.
        this.mAlarmListViewModule.updateSelectAlarmList(HDSelectedAlarmManager.getInstance().getSelectedIUIAlarms());
        this.mAlarmListViewModule.batchAlarming(isProcessing);
    }

    @Override
    public int getAffirmStatus() {
        return mAffirmedStatus;
    }

    @Override
    public OSAlarmCategory getCategory() {
        return mAlarmCategory;
    }

    @Override
    public Calendar getEndTime() {
        return mEndTime;
    }

    @Override
    public int getMarkStatus() {
        return mMarkStatus;
    }

    @Override
    public OSAlarmPriority getPriority() {
        return mPriority;
    }

    @Override
    public Calendar getStartTime() {
        return mStartTime;
    }

    @Override
    public TIME_INTERVAL getTimeInterval() {
        return mTIMEInterval;
    }

    @SuppressWarnings("unchecked")
    public void initData() {
        // The source filter comes from the session under "alarm_source_info" and is appended to
        // mAlarmSourceInfoList. A null or empty entry leaves the list unchanged.
        List<AlarmSourceInfo> traceInfos = (List<AlarmSourceInfo>) SessionStore.getInstance().get
                ("alarm_source_info");
        if (!ListUtil.isEmpty(traceInfos)) {
            mAlarmSourceInfoList.addAll(traceInfos);
        }

        // Resets the range to run from today's start to the end of that same day, whatever
        // mTIMEInterval holds.
        mStartTime.setTimeInMillis(TimeUtil.getTodayStart().getTimeInMillis());
        mEndTime.setTimeInMillis(TimeUtil.getDayEnd(mStartTime.getTimeInMillis()).getTimeInMillis());
        // 注册对读取报警图片和人员照片的观察
        AlarmImageLoader.getInstance().addObserver(this);
        // java.util.Observable ignores a second addObserver call for the same observer, so
        // repeated initData calls from onResourceFresh do not double the callbacks.
        ResourceRefreshObservable.getInstance().addObserver(this);
        PersonImageLoader.getInstance().addObserver(this);
        // Every initData call ends here, including the one triggered by onResourceFresh, so each
        // leads to a new list load or a push display.
        autoRefresh();
    }

    @Override
    public void notifyDataChange() {
        mAlarmListViewModule.notifydatachange();
    }

    @Override
    public void onClickAlarmItem(AlarmItem item) {
        if (mAlarmFragmentControl != null) {
            mAlarmFragmentControl.onClickAlarm(item);
        }
    }

    @Override
    public void onClickSelectAlarmItem(boolean isSelect, AlarmItem item) {
        // 判断已勾选的报警项是否大于100条
        if (isSelect && HDSelectedAlarmManager.getInstance().getSelectedSize() >= HDSelectedAlarmManager.MAX_SELECT) {
            // A selection past MAX_SELECT is refused with a toast and returns before any state or
            // view changes. Deselecting is always allowed.
            HintToast.show(mContext, R.string.os_hcm_NoMoreSelected, Toast.LENGTH_SHORT);
            return;
        } else if (isSelect) {
            HDSelectedAlarmManager.getInstance().addIUIAlarm(item);
        } else {
            HDSelectedAlarmManager.getInstance().removeIUIAlarm(item);
        }
        // The fragment refreshes its selected count first, then the view redraws its check marks
        // from the manager's selection.
        mAlarmFragmentControl.alarmNumberChange();
        mAlarmListViewModule.updateSelectAlarmList(HDSelectedAlarmManager.getInstance().getSelectedIUIAlarms());

        // 判断已勾选数量是否与已Affirm的报警数量一致，如果一致，则全选按钮选中
        if ((HDSelectedAlarmManager.getInstance().getSelectedSize() == HDSelectedAlarmManager.MAX_SELECT) || HDSelectedAlarmManager.getInstance()
                .getSelectedSize() == HDSelectedAlarmManager.getInstance().getAffirmSize()) {
            // Select-all shows as checked when the cap is reached or when the selected count
            // equals the affirm count. For example, 12 selected of 12 checks it, while 11 of 12
            // unchecks it.
            mAlarmFragmentControl.showSelectStatus(true);
        } else {
            mAlarmFragmentControl.showSelectStatus(false);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the registrations made in initData; without this, the singleton observables keep
        // holding this control and its view.
        AlarmImageLoader.getInstance().deleteObserver(this);
        ResourceRefreshObservable.getInstance().deleteObserver(this);
        PersonImageLoader.getInstance().deleteObserver(this);
    }


    /**
     * Opens the first listed alarm, or clears the detail when the list is empty.
     */
    @Override
    public void onRefreshSelect() {
        // Ends the refresh indicator before the first alarm, or null, goes to the fragment.
        mAlarmListViewModule.onRefreshComplete();
        onClickAlarmItem(mIUIAlarmList.isEmpty() ? null : mIUIAlarmList.get(0));
    }

    @Override
    public void onResourceFresh() {
        // Consumes the flag that update sets on a ResourceRefreshObservable notice. The reload
        // happens here rather than in update, and there is one reload however many notices arrived
        // since the last call.
        if (mIsRefresh) {
            mIsRefresh = false;
            initData();
        }
    }

    @Override
    public void requestAlarm(PAGE_SERIAL page, boolean isCustom) {
        XCTime timeStart = TimeUtil.toXCTime(mStartTime);
        XCTime timeEnd = TimeUtil.toXCTime(mEndTime);
        PAGE_SERIAL pageTemp;
        // 把cache的page改为首页
        if (page == PAGE_SERIAL.PAGE_CACHE) {
            // PAGE_CACHE is sent as PAGE_FIRST, so a cache request always fetches the first page
            // afresh.
            pageTemp = PAGE_SERIAL.PAGE_FIRST;
        } else {
            pageTemp = page;
        }

        Logger.log("报警列表", "==requestAlarm===mAcknowledge==== value =" + mAffirmedStatus);
        if (mPriority != null) {
            Logger.log("报警列表", "==requestAlarm===mPriority====levelname = " + mPriority.getLevelName
                    () + "=  levle=" + mPriority.getLevel());
        } else {
            Logger.log("报警列表", "==requestAlarm===mPriority====null");
        }

        if (mAlarmCategory != null) {
            Logger.log("报警列表", "==requestAlarm===mCategory====categoryname = " + mAlarmCategory.getName
                    () + "=  " +
                    "number =  " + mAlarmCategory.getNumber());
        } else {
            Logger.log("报警列表", "==requestAlarm===mCategory====categoryname = null");
        }


        // A null priority or category is replaced with a default-constructed instance before the
        // task is built. The custom-range flag that the task sends is read from mTIMEInterval when
        // doInBackground runs.
        RequestAlarmListTask requestAlarmTask =
                new RequestAlarmListTask(pageTemp,
                        timeStart, timeEnd, mMarkStatus, mAffirmedStatus, mPriority != null ? mPriority :
                        new OSAlarmPriority(), mAlarmCategory != null ? mAlarmCategory : new OSAlarmCategory(),
                        mAlarmSourceInfoList);
        // Each call builds its own cached pool, so overlapping requests run side by side and their
        // onPostExecute calls follow in the order they finish.
        requestAlarmTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void requestAlarmRefresh(boolean isCustom) {
        // A pull-down refresh leaves push mode and resets the range to today and the mark status
        // to -1. It keeps the acknowledge, priority, category and source filters, and
        // mTIMEInterval is not reset.
        mIsAlarmPush = false;
        mStartTime.setTimeInMillis(TimeUtil.getTodayStart().getTimeInMillis());
        mEndTime.setTimeInMillis(TimeUtil.getDayEnd(mStartTime.getTimeInMillis()).getTimeInMillis());
        // 默认选项：下拉刷新为全部
        mMarkStatus = -1;
        XCTime timeStart = TimeUtil.toXCTime(mStartTime);
        XCTime timeEnd = TimeUtil.toXCTime(mEndTime);
        // Unlike requestAlarm, priority and category are passed as held here, so they may be null.
        RequestAlarmListTask requestAlarmTask =
                new RequestAlarmListTask(PAGE_SERIAL.PAGE_FIRST,
                        timeStart, timeEnd, mMarkStatus, mAffirmedStatus, mPriority, mAlarmCategory,
                        mAlarmSourceInfoList);
        requestAlarmTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void selectAllAlarm(boolean isSelectAll) {
        if (!isSelectAll) {
            // Deselecting all empties the manager's selection and then refreshes the count and the
            // check marks.
            HDSelectedAlarmManager.getInstance().clear();
            mAlarmFragmentControl.alarmNumberChange();
            mAlarmListViewModule.updateSelectAlarmList(HDSelectedAlarmManager.getInstance().getSelectedIUIAlarms());
        } else if (HDSelectedAlarmManager.getInstance().getSelectedSize() >= HDSelectedAlarmManager.MAX_SELECT) {
            HintToast.show(mContext, R.string.os_hcm_NoMoreSelected, Toast.LENGTH_SHORT);
        } else {
            // Fills the selection up to MAX_SELECT with unacknowledged items not yet selected, in
            // affirm-list order. For example, with 5 already selected and 10 eligible items the
            // count goes from 5 to 15, unless the cap is hit first and the loop stops. Select-all
            // status is not updated here.
            int tempSize = HDSelectedAlarmManager.getInstance().getSelectedSize();
            for (AlarmItem item : HDSelectedAlarmManager.getInstance().getAffirmIUIAlarms()) {
                if (tempSize == HDSelectedAlarmManager.MAX_SELECT) {
                    break;
                }
                if (!HDSelectedAlarmManager.getInstance().hasIUIAlarm(item) && !item.isAcknowledged()) {
                    tempSize++;
                    HDSelectedAlarmManager.getInstance().addIUIAlarm(item);
                }
            }
            mAlarmFragmentControl.alarmNumberChange();
            mAlarmListViewModule.updateSelectAlarmList(HDSelectedAlarmManager.getInstance().getSelectedIUIAlarms());
        }
    }

    @Override
	public void setAlarmFilterParam(TIME_INTERVAL time_interval, Calendar startTime,
                                    Calendar endTime, int marmarkStatus, int affirmMessageCount,
                                    OSAlarmPriority priority, OSAlarmCategory category) {
        mTIMEInterval = time_interval;
        // Stores the caller's Calendar objects themselves, so a later reset in requestAlarmRefresh
        // or initData changes them in place. The first page is then reloaded with the new filter.
        mStartTime = startTime;
        mEndTime = endTime;
        mMarkStatus = marmarkStatus;
        mAffirmedStatus = affirmMessageCount;
        this.mPriority = priority;
        this.mAlarmCategory = category;
        requestAlarm(PAGE_SERIAL.PAGE_FIRST, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update(Observable observable, Object data) {
        // Each payload is read from the map at once, and only the view call is posted to mHandler
        // so it runs on the Looper thread the control was built on.
        if (observable instanceof AlarmImageLoader) {
            Map<String, Object> resultMap = (Map<String, Object>) data;
            final Bitmap bitmap = (Bitmap) resultMap.get("image_load_bitmap");
            final AlarmImageKey alarmImageLoader =
                    (AlarmImageKey) resultMap.get("image_load_alarm_picture");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAlarmListViewModule.setAlarmImage(bitmap, alarmImageLoader);

                }
            });
        } else if (observable instanceof ResourceRefreshObservable) {
            // Only marks the resources as stale; the reload waits for onResourceFresh.
            mIsRefresh = true;
        } else if (observable instanceof PersonImageLoader) {
            Map<String, Object> resultMap = (Map<String, Object>) data;
            final Bitmap bitmap = (Bitmap) resultMap.get("image_load_bitmap");
            final Person person = (Person) resultMap.get("image_load_person");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAlarmListViewModule.updatePersonImage(person, bitmap);
                }
            });
        }
    }

    @Override
    public void updateBatchAffirmList() {
        mAlarmListViewModule.updateSelectAlarmList(HDSelectedAlarmManager.getInstance().getSelectedIUIAlarms());
    }

    /**
     * Holds a snapshot of the filter values taken when it is built. The source list is shared by
     * reference, and the custom-range flag is read from the outer mTIMEInterval when
     * doInBackground runs.
     */
    class RequestAlarmListTask extends AsyncTask<Void, Void, Boolean> {
        private PAGE_SERIAL mPage;
        private XCTime mStart;
        private XCTime mEnd;
        private int mMarkStatus;
        private int mAffirmedStatus;
        private OSAlarmPriority mAlarmPriority;
        private OSAlarmCategory mAlarmCategory;
        private ArrayList<AlarmSourceInfo> mAlarmSourceInfoList;
        private XCError mErrorInfo;

        public RequestAlarmListTask(PAGE_SERIAL page, XCTime start, XCTime end,
                                    int markStatus, int affirmStatus, OSAlarmPriority priority, OSAlarmCategory category,
                                    ArrayList<AlarmSourceInfo> alarmSourceInfoList) {
            mPage = page;
            mStart = start;
            mEnd = end;
            mMarkStatus = markStatus;
            mAffirmedStatus = affirmStatus;
            mAlarmPriority = priority;
            mAlarmCategory = category;
            mAlarmSourceInfoList = alarmSourceInfoList;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Runs on a worker thread. On success the list is read back from AlarmListBusiness in
            // onPostExecute.
            if (!AlarmListBusiness.getInstance().requestAlarm(mPage, mStart, mEnd,
                    mMarkStatus, mAffirmedStatus, mAlarmPriority, mAlarmCategory, mAlarmSourceInfoList, mTIMEInterval ==
                            TIME_INTERVAL.CUSTOM)) {
                mErrorInfo = ErrorManager.getInstance().getLastError();
                // 非法错误
                if (null == mErrorInfo) {
                    // With no recorded error, a fallback with code -1 and the localized
                    // unknown-error text is used, so handleError always gets a non-null error.
                    mErrorInfo = new XCError(-1, "", AppContextHolder.getInstance().getContext().getString(R.string.os_hcm_UnkonwError));
                }
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Stops the refresh or load-more indicator on both success and failure.
            mAlarmListViewModule.refreshOrLoadFinished();
            if (!result) {
                handleError(mErrorInfo);

            } else {
                List<AlarmItem> tempList = AlarmListBusiness.getInstance().getUIAlarmLogList();
                // After a load-more that added rows while the selection is under the cap,
                // select-all is unchecked. For example, this happens when the list grows from 20
                // to 40 with 20 selected.
                if ((HDSelectedAlarmManager.getInstance().getSelectedSize() < HDSelectedAlarmManager.MAX_SELECT) && (mPage ==
                        PAGE_SERIAL.PAGE_NEXT) && (tempList.size() > mIUIAlarmList.size())) {
                    mAlarmFragmentControl.showSelectStatus(false);
                }
                // The whole list is replaced by the business result, so earlier pages survive a
                // load-more only if that result already contains them.
                mIUIAlarmList.clear();
                for (AlarmItem alarm : tempList) {
                    mIUIAlarmList.add(alarm);
                }
                mAlarmListViewModule.updateAlarmList(mIUIAlarmList);
                mAlarmListViewModule.setHasMoreData(AlarmListBusiness.getInstance().hasMore());
                HDSelectedAlarmManager.getInstance().setAffirmIUIAlarms(mIUIAlarmList);
                // Only a first-page load changes the detail pane. It opens the first alarm, or
                // passes null to clear the pane when the page is empty, and onRefreshComplete is
                // called only in the non-empty case.
                if (mPage == PAGE_SERIAL.PAGE_FIRST && mAlarmFragmentControl != null) {
                    if (mIUIAlarmList.size() > 0) {
                        mAlarmFragmentControl.onClickAlarm(mIUIAlarmList.get(0));
                        mAlarmListViewModule.onRefreshComplete();
                    } else {
                        mAlarmFragmentControl.onClickAlarm(null);
                    }
                }
            }


        }

        @Override
        protected void onPreExecute() {
        }

    }

}
