/*
 * Eager singleton over a HashMap: put replaces any earlier value for the same key and accepts null
 * keys and values.
 */
package hik.common.hi.core.function.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the host shares with the modules for this run, by key.
 */
public class KeyValueStore {

    private static final KeyValueStore instance = new KeyValueStore();

    private final Map<String, String> values = new HashMap<>();

    public static KeyValueStore getInstance() {
        return instance;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }
}
