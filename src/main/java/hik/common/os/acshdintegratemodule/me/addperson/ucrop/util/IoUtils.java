/*
 * Closes any Closeable and swallows the IOException it may throw, so callers can release a stream
 * in a finally block without a nested try/catch.
 */
package hik.common.os.acshdintegratemodule.me.addperson.ucrop.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the stream if there is one, ignoring a failure to close.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
