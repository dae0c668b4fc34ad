/*
 * Keeps a growing list of alarm log entries fetched page by page from IOSAlarmLogService, with the
 * last page number and whether the server has more. requestAlarm and getUIAlarmLogList share the
 * instance lock, so a reader never sees a page half added, and errors go to ErrorManager instead
 * of being thrown.
 */
package hik.business.os.alarmlog.common.business;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmItem;
import hik.business.os.alarmlog.common.manager.ErrorManager;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.param.AlarmSourceInfo;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm list: pages of alarms for a filter, added up. PAGE_FIRST (and PAGE_CACHE) starts
 * over, PAGE_NEXT adds the next page of the same filter. Called on a worker thread.
 */
public class AlarmListBusiness {

    private static final int PAGE_SIZE = 20;

    private static final AlarmListBusiness INSTANCE = new AlarmListBusiness();

    private final List<AlarmItem> mAlarms = new ArrayList<>();
    private int mPageIndex;
    private boolean mHasMore;

    public static AlarmListBusiness getInstance() {
        return INSTANCE;
    }

    /**
     * @param markStatus   -1 all, 0 unmarked, 1 marked
     * @param affirmStatus -1 all, 0 unacknowledged, 1 acknowledged
     * @param priority     null or a new (empty) object for all priorities
     * @param category     null or a new (empty) object for all categories
     * @param isCustomTime whether the range was picked by hand rather than a preset; the range is
     *                     sent as given either way
     * @return false on failure, the error then in {@link ErrorManager#getLastError()}
     */
    public synchronized boolean requestAlarm(PAGE_SERIAL page, XCTime start, XCTime end, int markStatus, int affirmStatus,
                                             OSAlarmPriority priority, OSAlarmCategory category,
                                             ArrayList<AlarmSourceInfo> sourceInfos, boolean isCustomTime) {
        // Any value but PAGE_NEXT restarts at 1, so after page 2 has loaded, PAGE_NEXT asks for
        // page 3.
        int pageIndex = page == PAGE_SERIAL.PAGE_NEXT ? mPageIndex + 1 : 1;
        XCError error = new XCError();
        OSAlarmLogListResult result = IOSAlarmLogService.requestAlarmLogList(pageIndex, PAGE_SIZE, start, end, markStatus,
                affirmStatus, priority != null ? priority : new OSAlarmPriority(),
                category != null ? category : new OSAlarmCategory(), sourceInfos, error);
        // Returning before any change leaves the list, page number and hasMore as they were, so a
        // failed PAGE_NEXT can be retried and a failed refresh keeps the old list shown.
        if (result == null || error.getErrorCode() != XCResultChecker.SUCCESS) {
            ErrorManager.getInstance().setLastError(error);
            return false;
        }
        // The list is cleared only after a successful first page, never before the request.
        if (pageIndex == 1) {
            mAlarms.clear();
        }
        for (IOSAlarmLogEntity entity : result.getList()) {
            // Entities must also be AlarmItem instances, or the cast throws ClassCastException.
            mAlarms.add((AlarmItem) entity);
        }
        mPageIndex = pageIndex;
        // hasMore reflects only the latest successful page.
        mHasMore = result.hasMore();
        return true;
    }

    /** Every alarm loaded since the last first page. */
    public synchronized List<AlarmItem> getUIAlarmLogList() {
        // Returns a copy, so callers may keep or change it while later pages load.
        return new ArrayList<>(mAlarms);
    }

    public boolean hasMore() {
        return mHasMore;
    }
}
