/*
 * Base of every SDK request. Each subclass keeps its inputs in final fields and writes failures
 * into the shared mError during execute. It reads mError back in onFinish, which
 * InteractionExecutor calls only after execute has returned.
 */
package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.common.os.xcfoundation.XCError;

/**
 * One request to the SDK: {@link #execute()} makes the blocking calls on a worker thread and
 * {@link #onFinish()} hands the result to the caller on the main thread. Run it with
 * {@link hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor}.
 */
public abstract class Interaction {

    protected final XCError mError = new XCError();

    /** Worker thread: the SDK calls. Their error is left in {@link #mError}. */
    public abstract void execute();

    /** Main thread: tells the caller. */
    public abstract void onFinish();
}
