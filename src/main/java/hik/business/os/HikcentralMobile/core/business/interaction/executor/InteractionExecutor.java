/*
 * Wraps one Interaction in an AsyncTask: doInBackground calls execute, and onPostExecute calls
 * onFinish on the main thread once execute has returned.
 */
package hik.business.os.HikcentralMobile.core.business.interaction.executor;

import android.os.AsyncTask;

import hik.business.os.HikcentralMobile.core.business.interaction.Interaction;

/**
 * Runs one interaction: its SDK calls in the background, its callback on the main thread.
 */
public class InteractionExecutor extends AsyncTask<Void, Void, Void> {

    private final Interaction mInteraction;

    public InteractionExecutor(Interaction interaction) {
        mInteraction = interaction;
    }

    /** Runs in parallel with other executors rather than one after another. */
    public void start() {
        // Plain execute would queue AsyncTasks on one serial thread, where one slow request delays
        // the rest. An AsyncTask can run only once, so each interaction needs a new executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        mInteraction.execute();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        mInteraction.onFinish();
    }
}
