/*
 * Keeps one process-wide, paged list of user-defined event rules and answers every request from
 * it. run() decides from the requested page whether to fetch. A successful page is merged into the
 * static list under a lock, and the list and more-flag are then copied into instance fields.
 * onActionFinish hands that copy to the listener on the main thread.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.alarmlog.service.IOSAlarmUserDefinedEventRuleService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the user-defined events. The listener always gets every event loaded so far:
 * PAGE_FIRST starts over, PAGE_NEXT adds the next page, PAGE_CACHE gives the events already
 * loaded (the first page if none are).
 */
public class CustomEventListAction extends BaseInterAction {

    private static final int PAGE_SIZE = 20;

    /** Shared by all requests, so the alarm tab and the video panels page one list. */
    private static final List<IOSAlarmUserDefinedEventRuleEntity> sEvents = new ArrayList<>();
    /**
     * Index of the last page merged into sEvents, 0 until the first successful fetch; it and
     * sHasMore change only inside the sEvents lock.
     */
    private static int sPageIndex;
    private static boolean sHasMore;

    private OnRequestEventListFinishListener mListener;
    private PAGE_SERIAL mPage;
    private List<IOSAlarmUserDefinedEventRuleEntity> mResult;
    private boolean mHasMore;

    public CustomEventListAction(OnRequestEventListFinishListener listener, PAGE_SERIAL page) {
        mListener = listener;
        mPage = page;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // One lock guards the list, the page index and the flag, so two actions running at once
        // cannot merge pages out of order or read a half-updated state.
        synchronized (sEvents) {
            if (mPage != PAGE_SERIAL.PAGE_CACHE || sEvents.isEmpty()) {
                // Example: with pages 1 and 2 loaded, sPageIndex is 2 and PAGE_NEXT asks for page
                // 3. Any page value other than PAGE_NEXT asks for page 1.
                int pageIndex = mPage == PAGE_SERIAL.PAGE_NEXT ? sPageIndex + 1 : 1;
                OSAlarmUserDefinedEventRuleListResult result =
                        IOSAlarmUserDefinedEventRuleService.requestUserDefinedEventRuleList(pageIndex, PAGE_SIZE, error);
                // On failure nothing changes, so the listener still gets the events loaded before,
                // together with the error. Page 1 clears the list only after it succeeded.
                if (result != null && error.getErrorCode() == XCResultChecker.SUCCESS) {
                    if (pageIndex == 1) {
                        sEvents.clear();
                    }
                    sEvents.addAll(result.getList());
                    sPageIndex = pageIndex;
                    sHasMore = result.hasMore();
                }
            }
            // A copy, so pages merged later by other actions do not alter a list a listener
            // already holds.
            mResult = new ArrayList<>(sEvents);
            mHasMore = sHasMore;
        }
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (mListener != null) {
            mListener.onRequestEventListFinish(error, mResult, mHasMore);
        }
    }

    public interface OnRequestEventListFinishListener {
        void onRequestEventListFinish(XCError error, List<IOSAlarmUserDefinedEventRuleEntity> events, boolean hasMore);
    }
}
