/*
 * A single shared map guarded by the instance lock, so calls from several threads do not
 * interleave.
 */
package hik.business.os.HikcentralMobile.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面之间传递数据的内存键值表：一个页面放入，另一个页面按同一个键取出。
 */
public class SessionStore {

    private static final SessionStore INSTANCE = new SessionStore();

    private final Map<String, Object> mValues = new HashMap<>();

    private SessionStore() {
    }

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        mValues.put(key, value);
    }

    public synchronized Object get(String key) {
        // Returns null both for a missing key and for a stored null, since HashMap allows null
        // values.
        return mValues.get(key);
    }

    public synchronized Object remove(String key) {
        return mValues.remove(key);
    }
}
