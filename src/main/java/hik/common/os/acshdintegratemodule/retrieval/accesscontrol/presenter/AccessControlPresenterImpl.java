/*
 * Drives the access control search page. It holds the filter state (selected doors, person name,
 * auth type, certification result and time range) and asks the fragment to open dialogs. The
 * chosen values come back through the observables it joins in the constructor and leaves in
 * onDestroy. update writes each value into the matching field and refreshes the view. Queries run
 * in RecordListLoadTask, which snapshots the filters, calls CardSwipeRecordListBusiness off the
 * main thread and shows the results in onPostExecute. No query runs while the door list is empty.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.ResetObservable;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.config.AppSettings;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.observable.CardSwipeImageObservable;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.DetailInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.MessageInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.Person;
import hik.business.os.HikcentralMobile.core.util.TimeUtil;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acshdintegratemodule.common.resource.ResourceChangeObservable;
import hik.common.os.acshdintegratemodule.common.resource.SelectedResourceManager;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.AccessControlFragment;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.business.CardSwipeRecordListBusiness;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.business.observable.AuthTypeObservable;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.business.observable.CertificationReporter;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.business.observable.PersonNameObservable;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.AccessControlPresenter;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.AccessControlView;
import hik.common.os.acshdintegratemodule.retrieval.common.event.TimeFilterObservable;
import hik.common.os.hikcentral.widget.HintToast;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

public class AccessControlPresenterImpl extends BasePresenter implements AccessControlPresenter,
        Observer {

    private AccessControlView view;

    private AccessControlFragment fragment;

    /**
     * Holds the selected door resources, not swipe records; RecordListLoadTask casts each entry to
     * OSACDoorEntity. An empty list blocks every query path.
     */
    private List<AlarmResource> records = new ArrayList<>();

    /**
     * Null until a name is applied; a reset sets it to an empty string.
     */
    private String personName;
    private AUTH_TYPE authType = AUTH_TYPE.ALL;
    private CERTIFICATION_RESULT certificationResult = CERTIFICATION_RESULT.ALL;
    /**
     * 记录时间段，默认今天
     */
    private TIME_FILTER_INTERVAL timeFilterInterval = TIME_FILTER_INTERVAL.TODAY;
    private Calendar startTime = TimeUtil.getStartOfToday();
    private Calendar endTime = TimeUtil.getEndOfToday();
    /**
     * Created on the thread that builds the presenter, so posted runnables run on that thread's
     * looper even when an observable notifies from elsewhere.
     */
    private Handler handler = new Handler();
    /**
     * Snapshots of the page size and photo settings. onResume compares them with AppSettings to
     * detect changes made while the page was away.
     */
    private int pageSize = AppSettings.getInstance().getPageSize();
    private boolean photoEnabled = AppSettings.getInstance().isPhotoEnabled();
    private Context context;

    public AccessControlPresenterImpl(Context context, View contentView, AccessControlFragment fragment) {
        super(context);
        this.context = context;
        // Uses the fully qualified name because the imported AccessControlView is the contract
        // interface with the same simple name.
        this.view = hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.AccessControlView.create(context, contentView);
        this.view.setPresenter(this);
        this.fragment = fragment;

        // Each of these registrations is matched by a deleteObserver in onDestroy.
        PersonNameObservable.getInstance().addObserver(this);
        AuthTypeObservable.getInstance().addObserver(this);
        CertificationReporter.getInstance().addObserver(this);
        TimeFilterObservable.getInstance().addObserver(this);
        CardSwipeImageObservable.getInstance().addObserver(this);
        ResourceChangeObservable.getInstance().addObserver(this);
        ResetObservable.getInstance().addObserver(this);

        // If the session holds a "message" entry, the page opens pre-filtered from it. The entry
        // is cast to DetailInfo.
        MessageInfo messageInfo = (MessageInfo) SessionStore.getInstance().get("message");
        if (messageInfo != null) {
            applyDoorData((DetailInfo) messageInfo);
        }
    }

    @Override
    public void loadRecords() {
        // Seeds the picker with the current doors so the dialog opens showing them as selected.
        // The new choice returns through ResourceChangeObservable.
        SelectedResourceManager.getInstance().clear();
        SelectedResourceManager.getInstance().addAll(records);
        fragment.showResourceDialog();
    }

    @Override
    public void setPageSerial(PAGE_SERIAL pageSerial) {

        // PAGE_CACHE redisplays what the business singleton already holds without querying. An
        // empty cache falls through as a first-page request.
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            List<OSACCardSwipeRecordEntity> data = CardSwipeRecordListBusiness.getInstance().getRecords();
            if (data.size() != 0) {
                // This local list shadows the field, so the check below still tests the selected
                // doors.
                List<AccessControlRecord> records = new ArrayList<>();
                for (OSACCardSwipeRecordEntity record : data) {
                    records.add((AccessControlRecord) record);
                }
                view.showRecords(records);
                return;
            } else {
                pageSerial = PAGE_SERIAL.PAGE_FIRST;
            }
        }

        // Without selected doors no task starts. Unlike reset, this path does not stop the view's
        // refresh state.
        if (records != null && records.size() != 0) {
            new RecordListLoadTask(pageSerial, TimeUtil.toXCTime(startTime),
                    TimeUtil.toXCTime(endTime), records, authType, certificationResult, personName)
                    .executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @Override
    public void selectPerson(AccessControlRecord record) {
        fragment.showRecordDialog(record);
    }

    /**
     * Chooses the door filter: the detail's own resource first, otherwise the door stored in the
     * session under "detail_data". If neither exists, the current list is kept and refreshing is
     * turned off.
     */
    public void applyDoorData(DetailInfo detailInfo) {
        OSACDoorEntity entity = (OSACDoorEntity) SessionStore.getInstance().get("detail_data");
        if (detailInfo.getResource() != null) {
            records.clear();
            records.add(detailInfo.getResource());
            view.setRefreshing(true);
        } else {
            if (entity == null) {
                view.setRefreshing(false);
            } else {
                records.clear();
                records.add((AlarmResource) entity);
                view.setRefreshing(true);
            }
        }
        // A person on the detail also becomes the name filter. An empty name is stored but not
        // shown.
        Person person = detailInfo.getPerson();
        if (person != null) {
            personName = person.getFullName();
            if (!TextUtils.isEmpty(personName)) {
                view.showMessage(personName);
            }
        }
    }

    /**
     * 点击进入人员信息输入界面，点击完成后传回人员信息。
     */
    @Override
    public void search() {
        fragment.showNameInputDialog(personName);
    }

    /**
     * 点击进入筛选界面
     */
    @Override
    public void showFilter() {
        // Opens the certification result dialog preset to the current value. The choice returns
        // through CertificationReporter.
        fragment.showCertificationResultDialog(certificationResult);
    }

    @Override
    public void exportRecords() {
        // Opens the auth type dialog with the current value. The choice returns through
        // AuthTypeObservable.
        fragment.showAuthTypeDialog(authType);
    }

    /**
     * 点击进入时间筛选界面
     */
    @Override
    public void loadMore() {
        // The result returns through TimeFilterObservable; the fragment tags the request with 3 so
        // update accepts it.
        fragment.showTimeFilterDialog(timeFilterInterval, startTime, endTime);
    }

    @Override
    public void reset() {
        // Reruns the first page with the current filters and logs the search event. With no doors
        // it only stops the view's refresh.
        if (records != null && records.size() != 0) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_ACCESSCONTROLSEARCH);
            new RecordListLoadTask(PAGE_SERIAL.PAGE_FIRST, TimeUtil.toXCTime(startTime),
                    TimeUtil.toXCTime(endTime), records, authType, certificationResult, personName)
                    .executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            view.stopRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the seven registrations made in the constructor. Without this, the shared
        // observables would keep calling a presenter whose view is gone.
        PersonNameObservable.getInstance().deleteObserver(this);
        CertificationReporter.getInstance().deleteObserver(this);
        AuthTypeObservable.getInstance().deleteObserver(this);
        TimeFilterObservable.getInstance().deleteObserver(this);
        CardSwipeImageObservable.getInstance().deleteObserver(this);
        ResourceChangeObservable.getInstance().deleteObserver(this);
        ResetObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings changes matter only when doors are selected. A page size change (say 20 to 50)
        // reruns the first page through reset. A photo setting change only clears the shown list.
        // If both changed, only the page size branch runs, and the photo snapshot stays old until
        // a later resume.
        if (records != null && !records.isEmpty()) {
            if (AppSettings.getInstance().getPageSize() != pageSize) {
                pageSize = AppSettings.getInstance().getPageSize();
                reset();
            } else if (photoEnabled != AppSettings.getInstance().isPhotoEnabled()) {
                view.clearRecords();
                photoEnabled = AppSettings.getInstance().isPhotoEnabled();
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof PersonNameObservable) {
            personName = (String) data;
            view.showMessage(personName);
        } else if (observable instanceof AuthTypeObservable) {
            authType = (AUTH_TYPE) data;
            view.showAuthType(authType);
        } else if (observable instanceof CertificationReporter) {
            certificationResult = (CERTIFICATION_RESULT) data;
            view.showCertificationResult(certificationResult);
        } else if (observable instanceof TimeFilterObservable) {
            Map<String, Object> map = (Map<String, Object>) data;
            // only handle time filters requested by this page
            if (!map.get("from").equals(3)) {
                return;
            }
            timeFilterInterval = (TIME_FILTER_INTERVAL) map.get("time_filter_interval");
            startTime = (Calendar) map.get("start_time");
            endTime = (Calendar) map.get("end_time");
            String timeText;
            // Preset intervals show their string resource. CUSTOM shows the two formatted dates
            // joined by a hyphen.
            if (timeFilterInterval != TIME_FILTER_INTERVAL.CUSTOM) {
                timeText = context.getString(timeFilterInterval.getResId());
            } else {
                timeText = String.format("%s-%s", TimeUtil.formatDate(startTime),
                        TimeUtil.formatDate(endTime));
            }
            // The time label reaches the view through showError.
            view.showError(timeText);
        } else if (observable instanceof CardSwipeImageObservable) {
            Map<String, Object> map = (Map<String, Object>) data;
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            final CardSwipeRecordItem swipeRecord = (CardSwipeRecordItem) map.get(
                    "image_load_card_swipe_record");
            // The view update is posted to the handler so it runs on the presenter's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.showPhoto(bitmap, swipeRecord);
                    }
                }
            });
        } else if (observable instanceof ResourceChangeObservable) {
            // only handle resource selections made from this page
            if ((Integer) data != 3) {
                return;
            }
            records.clear();
            records.addAll(SelectedResourceManager.getInstance().getSelected());
            // An empty selection turns refreshing off, which matches the rule that no query runs
            // without doors.
            if (records.size() > 0) {
                view.setRefreshing(true);
            } else {
                view.setRefreshing(false);
            }
        } else if (observable instanceof ResetObservable) {
            // Puts every filter back to its default and shows each one, clearing the door list and
            // re-enabling refresh.
            records.clear();
            view.setRefreshing(false);
            //重置时间选择器
            timeFilterInterval = TIME_FILTER_INTERVAL.TODAY;
            startTime = TimeUtil.getStartOfToday();
            endTime = TimeUtil.getEndOfToday();
            view.showError(context.getString(timeFilterInterval.getResId()));
            //重置人员名字
            personName = "";
            view.showMessage(personName);
            //重置认证状态为全部
            certificationResult = CERTIFICATION_RESULT.ALL;
            view.showCertificationResult(certificationResult);
            //重置认证方式为全部
            authType = AUTH_TYPE.ALL;
            view.showAuthType(authType);
            view.setCanRefresh(true);
        }
    }

    /**
     * Runs one page query off the main thread. The constructor copies every filter, so later
     * changes to the presenter's fields do not affect a query already running.
     */
    class RecordListLoadTask extends AsyncTask<Void, Void, Boolean> {

        private PAGE_SERIAL pageSerial;
        private XCTime startXCTime;
        private XCTime endXCTime;
        private ArrayList<IOSBLogicalResourceEntity> doors = new ArrayList<>();
        private ArrayList<Integer> authTypes = new ArrayList<>();
        private CERTIFICATION_RESULT certificationResult;
        private String personName;

        private String errorMessage;

        public RecordListLoadTask(PAGE_SERIAL pageSerial, XCTime startXCTime, XCTime endXCTime,
                                  List<AlarmResource> records, AUTH_TYPE authType,
                                  CERTIFICATION_RESULT certificationResult, String personName) {
            this.pageSerial = pageSerial;
            this.startXCTime = startXCTime;
            this.endXCTime = endXCTime;
            this.certificationResult = certificationResult;
            this.personName = personName;
            // Copies the doors into the task's own list so clearing the presenter's list mid-query
            // leaves this one intact.
            for (AlarmResource record : records) {
                doors.add((OSACDoorEntity) record);
            }
            // ALL itself is never sent. It expands to the value of every other AUTH_TYPE constant,
            // while any single choice sends just its own value.
            if (authType == AUTH_TYPE.ALL) {
                EnumSet<AUTH_TYPE> allAuthTypes = EnumSet.allOf(AUTH_TYPE.class);
                allAuthTypes.remove(AUTH_TYPE.ALL);
                for (AUTH_TYPE type : allAuthTypes) {
                    authTypes.add(type.getValue());
                }
            } else {
                authTypes.add(authType.getValue());
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean result = true;
            XCError error = CardSwipeRecordListBusiness.getInstance().queryRecords(pageSerial,
                    startXCTime, endXCTime, doors, authTypes, certificationResult.getValue(), personName);
            if (XCResultChecker.hasCode(error, XCResultChecker.CODE_SUCCESS)
                    || XCResultChecker.hasCode(error, XCResultChecker.CODE_EMPTY)) {
                result = true;
            } else {
                result = false;
                errorMessage = XCErrorMessage.getMessage(error);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            view.hideEmptyView();
            view.dismissLoading();
            if (result) {
                ArrayList<OSACCardSwipeRecordEntity> data = CardSwipeRecordListBusiness.getInstance().getRecords();
                List<AccessControlRecord> records = new ArrayList<>();
                for (OSACCardSwipeRecordEntity record : data) {
                    records.add((AccessControlRecord) record);
                }
                // With records, load-more follows the query's hasMore flag and refresh is
                // disabled. An empty result leaves the list untouched and re-enables refresh.
                if (records.size() > 0) {
                    view.showRecords(records);
                    view.setLoadMoreEnabled(CardSwipeRecordListBusiness.getInstance().hasMoreRecords());
                    view.setCanRefresh(false);
                } else {
                    view.setCanRefresh(true);
                }
            } else {
                // A failed query says why; a failed next page keeps the records already shown.
                HintToast.show(context, errorMessage, Toast.LENGTH_SHORT);
                if (pageSerial == PAGE_SERIAL.PAGE_FIRST) {
                    view.setCanRefresh(true);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showLoading();
        }
    }
}
