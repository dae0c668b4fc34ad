/*
 * Null-or-empty checks for collections, maps and text; null always counts as empty.
 */
package hik.business.os.HikcentralMobile.core.util;

import java.util.Collection;
import java.util.Map;

/**
 * 空判断：集合、Map、字符串。
 */
public class ListUtil {

    private ListUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        // Only the length is checked, so whitespace such as " " is not empty.
        return text == null || text.length() == 0;
    }
}
