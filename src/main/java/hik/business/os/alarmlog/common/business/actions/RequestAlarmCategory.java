/*
 * Starts a new category action in its own InterActionTask, so the listener is called on the main
 * thread.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;

/**
 * Starts a {@link RequestAlarmCategoryAction}.
 */
public class RequestAlarmCategory {

    public void getCategoryList(RequestAlarmCategoryAction.OnRequestAlarmCategoryFinishListener listener) {
        new InterActionTask(new RequestAlarmCategoryAction(listener)).execute();
    }
}
