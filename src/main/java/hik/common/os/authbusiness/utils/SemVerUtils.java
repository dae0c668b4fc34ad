/*
 * Compares versions numerically, part by part, after stripping one leading v or V.
 */
package hik.common.os.authbusiness.utils;

import android.text.TextUtils;

/**
 * Compares dotted versions such as "V1.4.0.0".
 */
public class SemVerUtils {

    /**
     * Whether version is at least minVersion. An empty or unreadable version is not.
     */
    public static boolean compareTo(String version, String minVersion) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String[] parts = version.replaceFirst("^[vV]", "").split("\\.");
        String[] minParts = minVersion.replaceFirst("^[vV]", "").split("\\.");
        try {
            for (int i = 0; i < Math.max(parts.length, minParts.length); i++) {
                int value = i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
                int minValue = i < minParts.length ? Integer.parseInt(minParts[i].trim()) : 0;
                if (value != minValue) {
                    return value > minValue;
                }
            }
        } catch (NumberFormatException e) {
            // Any non-numeric part, such as "1.4-beta", makes the result false.
            return false;
        }
        return true;
    }
}
