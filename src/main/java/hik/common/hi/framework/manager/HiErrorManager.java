/*
 * A static single slot: each setLastError overwrites the previous message, and getLastError
 * returns null until the first one is set.
 */
package hik.common.hi.framework.manager;

/**
 * The framework's last error, set where a call returns null: "module:code:description".
 */
public class HiErrorManager {

    private static String lastError;

    public static void setLastError(String module, int code, String description) {
        // For example, module "a", code 5 and description "x" give "a:5:x".
        lastError = module + ":" + code + ":" + description;
    }

    public static String getLastError() {
        return lastError;
    }
}
