/*
 * Pairs a control side that pages, refreshes and sends custom events with a view side that shows
 * loaded events, failures and submit results.
 */
package hik.business.os.alarmlog.hd.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.CustomEvent;

import java.util.List;

public interface HDAlarmCustomEventVideoContract {

    interface ICustomEventControl {
        void onLoadMore();

        void onRefresh();

        void onSendEvent(CustomEvent customEvent);
    }

    interface ICustomEventViewModule {
        boolean isActive();

        void refreshOrLoadFinish();

        void showFailed(String error);

        void showSubmitSuccess(boolean success);

        /**
         * canLoadMore tells the view whether a later onLoadMore may return another page.
         */
        void updateEvents(List<CustomEvent> mEventList, boolean canLoadMore);
    }

}
