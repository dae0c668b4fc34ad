/*
 * Drives the vehicle pass-record search. The constructor wires the result list and search button,
 * then pushes default conditions to the fragment. Pressing search clears the results and starts
 * again at page 1. load gathers the conditions, queries on a background thread and appends each
 * page on the UI thread. Scrolling to the end loads the next page while more remain and no load is
 * running. Tapping a row opens its detail, and a long press offers to add the vehicle.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.resource.ResourceManager;
import hik.business.os.HikcentralHD.retrieval.common.contract.AccessControlContract;
import hik.business.os.HikcentralHD.retrieval.common.model.TimeFilterModel;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.VehicleActivitiesFragment;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVehicleLog;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hcmvehiclebusiness.param.OSUVehicleLogListResult;
import hik.common.os.hcmvehiclebusiness.service.OSUVehicleService;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 车辆活动检索：给条件面板填默认值，按条件分页查询通行记录；点击记录看详情，长按加入车辆名单
 */
public class VehicleActivitiesPresenter extends BasePresenter implements View.OnClickListener {

    /**
     * Index that load passes to ResourceManager and TimeFilterModel to read this page's resource
     * type, selected resources and time range.
     */
    private static final int FROM = 2;

    private final Activity activity;
    private final VehicleActivitiesFragment fragment;
    private final View conditionLayout;
    private final View searchButton;
    private final ListView resultList;
    /**
     * Records in display order; list positions index straight into it, so it must stay in step
     * with the labels showLogs builds from it.
     */
    private final List<IVehicleLog> logs = new ArrayList<>();
    private AccessControlContract.FilterListener filterListener;
    /**
     * Last page loaded successfully; 0 means none, so the next request asks for pageIndex + 1.
     */
    private int pageIndex;
    /**
     * Taken from the last successful result; gates loading triggered by scrolling.
     */
    private boolean hasMore;
    private ArrayAdapter<String> adapter;
    /**
     * True between setLoading(true) and setLoading(false); stops onScroll from starting a second
     * request while one is running.
     */
    private boolean loading;

    public VehicleActivitiesPresenter(Activity activity, View rootView, VehicleActivitiesFragment fragment) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        conditionLayout = rootView.findViewById(R.id.search_condition_layout);
        searchButton = rootView.findViewById(R.id.search_button);
        resultList = (ListView) rootView.findViewById(R.id.search_result_list);
        searchButton.setOnClickListener(this);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter labels are built from logs in the same order, so the clicked position
                // selects the matching record.
                VehicleActivitiesPresenter.this.fragment.showLogDetail(logs.get(position));
            }
        });
        resultList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                VehicleActivitiesPresenter.this.fragment.showAddVehicle(logs.get(position));
                return true;
            }
        });
        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last visible row reaches the end: first 10 plus visible 10
                // against total 20 gives 20 >= 20. The total > 0 test keeps an empty list from
                // loading. onScroll fires repeatedly, so the loading test blocks duplicate
                // requests.
                if (total > 0 && first + visible >= total && hasMore && !loading) {
                    load();
                }
            }
        });

        // A licence with ANPR support defaults to camera resources; otherwise UVSS.
        LOGICAL_RESOURCE_TYPE type = OSBServer.getLicenseDetails().isAnprSupport() ? LOGICAL_RESOURCE_TYPE.CAMERA : LOGICAL_RESOURCE_TYPE.UVSS;
        // Start is today at 00:00:00.000 local time.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        // Adding one day and then subtracting one millisecond gives 23:59:59.999 of the same day,
        // so the range stays inside today.
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.MILLISECOND, -1);
        fragment.setResourceType(type);
        fragment.setLogicalResourceType(type);
        fragment.setTimeFilter(TIME_FILTER_INTERVAL.TODAY, start, end);
        fragment.setPlate("", false);
        fragment.setOwner("");
        fragment.setCountry(COUNTRY_INDEX.COUNTRY_ALL);
        fragment.setMarkStatus(-1);
        // Null type, brand and colour leave those filters open; VehicleTypeModule and
        // VehicleColorModule list null as their first option.
        fragment.setVehicleType(null);
        fragment.setBrand(null);
        fragment.setColor(null);
        // -1 is the value VehicleTypePresenter labels All and returns when the store yields null.
        fragment.setDirection(-1, -1);
    }

    /**
     * Reports the current panel state at once, so a listener attached late still shows whether the
     * condition panel is open.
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

    /**
     * Keeps the flag, the search button and the loading dialog in step. load calls this with true
     * before starting its thread and with false first on return, so the button is re-enabled even
     * when the presenter has become inactive.
     */
    public void setLoading(boolean isLoading) {
        loading = isLoading;
        searchButton.setEnabled(!isLoading);
        if (isLoading) {
            fragment.showLoadingDialog();
        } else {
            fragment.dismissLoadingDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing and redrawing before loading means rows from earlier conditions are neither
        // shown nor clickable. Resetting pageIndex to 0 makes load ask for page 1.
        logs.clear();
        showLogs();
        pageIndex = 0;
        // Closes the condition panel and tells the filter listener it is closed.
        conditionLayout.setVisibility(View.GONE);
        if (filterListener != null) {
            filterListener.updateFilterButton(true, false);
        }
        load();
    }

    /**
     * Uses the zone offset in effect at that exact instant, so each end of a range gets its own
     * offset even across a daylight-saving change.
     */
    private static XCTime toXCTime(Calendar calendar) {
        return new XCTime(calendar.getTimeInMillis(), calendar.getTimeZone().getOffset(calendar.getTimeInMillis()));
    }

    private void load() {
        // The time range, type and resources are read on the UI thread before the thread starts.
        // The resource list is copied, so later selection changes do not affect this request.
        TimeFilterModel time = TimeFilterModel.get(FROM);
        final int type = ResourceManager.getInstance().getType(FROM).getValue();
        final ArrayList<hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity> resources =
                new ArrayList<>(ResourceManager.getInstance().getSelected(FROM));
        final XCTime start = toXCTime(time.getStartTime());
        final XCTime end = toXCTime(time.getEndTime());
        // The page is fixed now, but pageIndex only advances when a result arrives, so a failed
        // page is asked for again on the next load.
        final int page = pageIndex + 1;
        // Marks busy before the thread starts, so onScroll cannot queue another load meanwhile.
        setLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XCError error = new XCError();
                // Runs off the UI thread and reads plate, owner, country, mark status, direction,
                // type, brand and colour from the modules' static getters at call time. A null
                // result means failure, with the details left in error.
                final OSUVehicleLogListResult result = OSUVehicleService.requestVehicleLogList(type, resources, start, end,
                        PlateInputModule.getPlate(), PlateInputModule.isFullSearch(), OwnerInputModule.getOwner(),
                        CountrySelectModule.getSelected().getValue(), MarkStatusSelectModule.getSelected(),
                        VehicleTypePresenter.getDirection(), (OSUVehicleTypeEntity) VehicleTypeModule.getSelected(),
                        (OSUVehicleBrandEntity) BrandSelectModule.getSelected(), (OSUVehicleColorEntity) VehicleColorModule.getSelected(),
                        page, PagedModel.PAGE_SIZE, error);
                // Results are applied on the UI thread because they change logs and the adapter.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the isActive check, so the busy state never stays set.
                        setLoading(false);
                        // An inactive presenter drops the page and leaves pageIndex and hasMore
                        // unchanged.
                        if (!isActive()) {
                            return;
                        }
                        // On failure pageIndex and hasMore keep their old values, so a later
                        // scroll can request the same page again.
                        if (result == null) {
                            handleError(error);
                            return;
                        }
                        pageIndex = page;
                        hasMore = result.hasMore();
                        // Appends rather than replaces, so the list grows page by page.
                        for (OSUVehicleLogEntity entity : result.getList()) {
                            logs.add((IVehicleLog) entity);
                        }
                        showLogs();
                    }
                });
            }
        }).start();
    }

    /**
     * Rebuilds every label from logs: the plate, then the type name and the colour name, each
     * after two spaces when present. A record with a type but no colour gives "plate  type".
     */
    private void showLogs() {
        List<String> labels = new ArrayList<>();
        for (IVehicleLog log : logs) {
            StringBuilder builder = new StringBuilder(log.getPlateNumber());
            if (log.getVehicleType() != null) {
                builder.append("  ").append(log.getVehicleType().getName());
            }
            if (log.getVehicleColor() != null) {
                builder.append("  ").append(log.getVehicleColor().getName());
            }
            labels.add(builder.toString());
        }
        // The first call creates and attaches the adapter; later calls clear and refill that same
        // adapter.
        if (adapter == null) {
            adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels);
            resultList.setAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(labels);
        }
    }
}
