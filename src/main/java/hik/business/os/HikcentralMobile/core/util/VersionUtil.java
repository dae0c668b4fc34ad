/*
 * Compares dotted version strings numerically, part by part, and every public check reduces to
 * whether current compares at least equal to required.
 */
package hik.business.os.HikcentralMobile.core.util;

/**
 * 版本号（如 "V1.4.1.0"）的比较。
 */
public class VersionUtil {

    private VersionUtil() {
    }

    /**
     * current 不低于 required
     */
    public static boolean isAtLeast(String current, String required) {
        return compare(current, required) >= 0;
    }

    public static boolean isSupported(String current, String required) {
        return isAtLeast(current, required);
    }

    public static boolean isVersionSupported(String current, String required) {
        return isAtLeast(current, required);
    }

    public static boolean isVersionAtLeast(String current, String required) {
        return isAtLeast(current, required);
    }

    public static boolean isLowerVersion(String current, String required) {
        return !isAtLeast(current, required);
    }

    private static int compare(String first, String second) {
        String[] a = parts(first);
        String[] b = parts(second);
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static String[] parts(String version) {
        if (version == null) {
            return new String[0];
        }
        // Leading non-digits such as "V" are dropped before splitting, and null or an empty string
        // gives parts that all read as 0.
        return version.replaceAll("^[^0-9]*", "").split("\\.");
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            // A part that is not a whole number, such as "1a", counts as 0.
            return 0;
        }
    }
}
