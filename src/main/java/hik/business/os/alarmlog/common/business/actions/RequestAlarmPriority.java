/*
 * Starts a new priority action in its own InterActionTask, so the listener is called on the main
 * thread.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;

/**
 * Starts a {@link RequestAlarmPriorityAction}.
 */
public class RequestAlarmPriority {

    public void getPriorityList(RequestAlarmPriorityAction.OnRequestAlarmPriorityFinishListener listener) {
        new InterActionTask(new RequestAlarmPriorityAction(listener)).execute();
    }
}
