/*
 * Drives the access-control record search page. The constructor wires the search button, result
 * list and scroll listener, presets the condition panel, and starts loading the selectable
 * persons. The presets are the resource from a map entry if present, otherwise door; an empty
 * name; all auth types and results; and today. A search tap reads the condition modules' shared
 * selections into a new CardSwipeRecordQuery, hides the panel and loads the first page on a worker
 * thread. Scrolling to the end loads more pages while the query has more. Results return on the UI
 * thread and show as one-line labels, unless the presenter is inactive or a newer query replaced
 * them.
 */
package hik.business.os.HikcentralHD.retrieval.accesscontrol.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.resource.ResourceManager;
import hik.business.os.HikcentralHD.retrieval.accesscontrol.AccessControlFragment;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.common.model.TimeFilterModel;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.PersonSelectViewModule;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSearchMessage;
import hik.business.os.HikcentralMobile.core.model.query.CardSwipeRecordQuery;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordService;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 门禁记录检索：给条件面板填默认值，按条件分页查询刷卡记录，点击记录显示详情
 */
public class AccessControlPresenter extends BasePresenter implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Key under which this page's resource and time selections are stored in ResourceManager and
     * TimeFilterModel; a search reads its conditions back from this slot.
     */
    private static final int FROM = 3;

    private final Activity activity;
    private final AccessControlFragment fragment;
    private final View conditionLayout;
    private final View searchButton;
    private final ListView resultList;
    /**
     * Kept parallel to the adapter's labels: list row N maps to records.get(N) in onItemClick, so
     * showRecords rebuilds both together.
     */
    private final List<AccessControlRecord> records = new ArrayList<>();
    private AccessControlContract.FilterListener filterListener;
    /**
     * Replaced on every search tap; load callbacks compare their captured query with this field to
     * drop results from an older search.
     */
    private CardSwipeRecordQuery query;
    private ArrayAdapter<String> adapter;
    /**
     * True while a page request for the current query is in flight; it stops the scroll listener
     * from starting duplicate next-page loads.
     */
    private boolean loading;

    public AccessControlPresenter(Activity activity, View rootView, AccessControlFragment fragment) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        conditionLayout = rootView.findViewById(R.id.search_condition_layout);
        searchButton = rootView.findViewById(R.id.search_button);
        resultList = (ListView) rootView.findViewById(R.id.search_result_list);
        searchButton.setOnClickListener(this);
        resultList.setOnItemClickListener(this);
        resultList.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
                // Fires when the last visible row reaches the end, for example first 40 + visible
                // 10 >= total 50. The total > 0 check keeps an empty list from triggering, and a
                // null query means no search has run yet.
                if (!loading && total > 0 && first + visible >= total && query != null && query.hasMore()) {
                    load(false);
                }
            }
        });

        // 从地图门/梯控的"记录"进入时，预选该资源；消息用过即清除
        Object message = SessionStore.getInstance().get("message");
        Object detail = SessionStore.getInstance().get("detail_data");
        // Door is the default resource type when the page is not opened from a map resource.
        LOGICAL_RESOURCE_TYPE type = LOGICAL_RESOURCE_TYPE.DOOR;
        if (message instanceof AccessSearchMessage && detail instanceof IOSBLogicalResourceEntity) {
            IOSBLogicalResourceEntity resource = (IOSBLogicalResourceEntity) detail;
            type = LOGICAL_RESOURCE_TYPE.getEnum(resource.getLogicalResourceType());
            ResourceManager.getInstance().setType(FROM, type);
            ResourceManager.getInstance().getSelected(FROM).add(resource);
            SessionStore.getInstance().remove("message");
        }
        // The default time range is today: start is local midnight 00:00:00.000, and end is start
        // plus one day minus 1 ms, i.e. 23:59:59.999 of the same day.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.MILLISECOND, -1);
        fragment.showResourceType(type);
        fragment.showLogicalResourceType(type);
        fragment.showName("");
        fragment.showAuthType(AUTH_TYPE.ALL);
        fragment.showCertificationResult(CERTIFICATION_RESULT.ALL);
        fragment.showTimeFilter(TIME_FILTER_INTERVAL.TODAY, start, end);
        loadPersons();
    }

    /**
     * 人员条件：可选的人员由 SDK 给出
     */
    private void loadPersons() {
        // The SDK request runs off the UI thread. XCError collects the failure cause, and a null
        // list is treated as failure and reported through handleError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XCError error = new XCError();
                final List<OSBPersonEntity> persons = OSACCardSwipeRecordService.requestPersonList(error);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result if the presenter was destroyed while the request ran,
                        // so the fragment is not touched after teardown.
                        if (!isActive()) {
                            return;
                        }
                        if (persons == null) {
                            handleError(error);
                            return;
                        }
                        fragment.showPersons(persons);
                    }
                });
            }
        }).start();
    }

    /**
     * Immediately syncs the host's filter button: visible, and selected exactly when the condition
     * panel is currently shown.
     */
    public void setFilterListener(AccessControlContract.FilterListener listener) {
        filterListener = listener;
        if (filterListener != null) {
            filterListener.updateFilterButton(true, conditionLayout.getVisibility() == View.VISIBLE);
        }
    }

    public void setConditionVisible(boolean visible) {
        conditionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSearchEnabled(boolean enabled) {
        searchButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if (v == searchButton) {
            // Conditions come from static selections shared with the panel modules, not from
            // widgets held here. The person list holds at most one entry, and the auth-type list
            // is empty when All is chosen.
            TimeFilterModel time = TimeFilterModel.get(FROM);
            ArrayList<OSBPersonEntity> persons = new ArrayList<>();
            if (PersonSelectViewModule.getSelected() != null) {
                persons.add(PersonSelectViewModule.getSelected());
            }
            ArrayList<Integer> authTypes = new ArrayList<>();
            for (AUTH_TYPE authType : AuthenticationTypeViewModule.getSelected()) {
                authTypes.add(authType.getValue());
            }
            // The selected resources are copied into a new list, so later panel edits do not
            // change this query object. The page size comes from PagedModel.PAGE_SIZE.
            query = new CardSwipeRecordQuery(toXCTime(time.getStartTime()), toXCTime(time.getEndTime()),
                    new ArrayList<>(ResourceManager.getInstance().getSelected(FROM)),
                    CertificationResultViewModule.getSelected().getValue(), authTypes, NameViewModule.getName(),
                    PagedModel.PAGE_SIZE, persons, ResourceManager.getInstance().getType(FROM).getValue());
            // Emptying records here is what makes showRecords treat the next result as a new
            // search and install a fresh adapter.
            records.clear();
            if (adapter != null) {
                adapter.clear();
            }
            // The panel is hidden and the host button unselected so that the results are visible.
            conditionLayout.setVisibility(View.GONE);
            if (filterListener != null) {
                filterListener.updateFilterButton(true, false);
            }
            load(true);
        }
    }

    private static XCTime toXCTime(Calendar calendar) {
        // The offset is the zone's offset from UTC in milliseconds at that instant, daylight
        // saving included; for example, UTC+8 gives 28800000.
        return new XCTime(calendar.getTimeInMillis(), calendar.getTimeZone().getOffset(calendar.getTimeInMillis()));
    }

    private void load(final boolean first) {
        // Captures the query so the worker and its callback use the same object even if a new
        // search replaces the field in the meantime.
        final CardSwipeRecordQuery current = query;
        loading = true;
        setSearchEnabled(false);
        fragment.showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XCError error = new XCError();
                // The first page starts the query; later calls fetch the next page from the same
                // query object.
                final boolean success = first ? current.queryFirst(error) : current.queryNext(error);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog and button are restored on every callback, but loading is
                        // cleared only for the current query, so a stale callback cannot unlock
                        // paging for a newer search.
                        fragment.dismissLoadingDialog();
                        setSearchEnabled(true);
                        if (current == query) {
                            loading = false;
                        }
                        if (!isActive() || current != query) {
                            return;
                        }
                        if (!success) {
                            handleError(error);
                            return;
                        }
                        showRecords(current.getRecords());
                    }
                });
            }
        }).start();
    }

    private void showRecords(List<OSACCardSwipeRecordEntity> entities) {
        // newSearch is true only right after a search tap has emptied records. The shown list is
        // rebuilt entirely from what the query returns each time. A new search gets a new adapter,
        // and a later page refills the existing one.
        boolean newSearch = records.isEmpty();
        records.clear();
        List<String> labels = new ArrayList<>();
        for (OSACCardSwipeRecordEntity entity : entities) {
            // The SDK entities must also implement AccessControlRecord; otherwise this cast
            // throws.
            AccessControlRecord record = (AccessControlRecord) entity;
            records.add(record);
            String name = record.getPerson() == null ? "" : record.getPerson().getFullName();
            // Each label is the name, reader and swipe time separated by two spaces; the name is
            // empty when no person is linked.
            labels.add(name + "  " + record.getCardReaderName() + "  " + record.getSwipeTime());
        }
        if (newSearch || adapter == null) {
            adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels);
            resultList.setAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(labels);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showDetail(records.get(position));
    }
}
