/*
 * Adapts a BaseInterAction to Android's AsyncTask: doInBackground calls run() on a worker thread,
 * and onPostExecute hands its error to onActionFinish on the main thread.
 */
package hik.business.os.alarmlog.common.business.actions.base;

import android.os.AsyncTask;

import hik.common.os.xcfoundation.XCError;

/**
 * Runs one action: run() in the background, onActionFinish on the main thread.
 */
public class InterActionTask extends AsyncTask<Void, Void, XCError> {

    /**
     * Like any AsyncTask, an instance executes only once, and a cancelled task skips
     * onPostExecute, so its listener is never called.
     */
    private final BaseInterAction mAction;

    public InterActionTask(BaseInterAction action) {
        mAction = action;
    }

    @Override
    protected XCError doInBackground(Void... voids) {
        return mAction.run();
    }

    @Override
    protected void onPostExecute(XCError error) {
        mAction.onActionFinish(error);
    }
}
