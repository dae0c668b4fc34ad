/*
 * Keeps the recent search keywords for each history type as a JSON string array in a private
 * SharedPreferences file, keyed by the type's name(). Every change reads the list, edits it in
 * memory and writes it back whole. The change methods are synchronized on the instance, so two
 * updates cannot overwrite each other; getHistory shares the lock, which is reentrant.
 */
package hik.business.os.HikcentralMobile.core.history;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import hik.business.os.HikcentralMobile.core.AppContextHolder;
import hik.business.os.HikcentralMobile.core.constant.SEARCH_HISTORY_TYPE;
import hik.business.os.HikcentralMobile.core.util.GsonUtil;

/**
 * 搜索历史（按类型保存在SharedPreferences），最近的在前，最多保存 MAX_COUNT 条。
 */
public class SearchHistoryManager {

    private static final String PREFS_NAME = "hcm_search_history";
    private static final int MAX_COUNT = 10;

    private static final SearchHistoryManager INSTANCE = new SearchHistoryManager();

    private SearchHistoryManager() {
    }

    public static SearchHistoryManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized List<String> getHistory(SEARCH_HISTORY_TYPE type) {
        // Builds a new mutable list on each call, so callers may change it without touching the
        // stored history.
        String json = prefs().getString(type.name(), null);
        List<String> history = new ArrayList<>();
        if (json != null) {
            // Gson parses the stored array of strings; the order is kept, with the newest first.
            String[] items = GsonUtil.getGson().fromJson(json, String[].class);
            for (String item : items) {
                history.add(item);
            }
        }
        return history;
    }

    private void save(SEARCH_HISTORY_TYPE type, List<String> history) {
        prefs().edit().putString(type.name(), GsonUtil.getGson().toJson(history)).apply();
    }

    public synchronized void addHistory(SEARCH_HISTORY_TYPE type, String keyword) {
        List<String> history = getHistory(type);
        // Removes the first equal entry, so re-adding a keyword moves it to the front. For
        // example, [b, a, c] plus a becomes [a, b, c], with no duplicate.
        history.remove(keyword);
        history.add(0, keyword);
        // Drops the oldest entries from the end; an 11th keyword pushes the last one out.
        while (history.size() > MAX_COUNT) {
            history.remove(history.size() - 1);
        }
        save(type, history);
    }

    public synchronized void deleteHistory(SEARCH_HISTORY_TYPE type, String keyword) {
        List<String> history = getHistory(type);
        // An absent keyword leaves the list unchanged, and it is written back as it was.
        history.remove(keyword);
        save(type, history);
    }

    /**
     * Same effect as deleteHistory.
     */
    public void removeHistory(SEARCH_HISTORY_TYPE type, String keyword) {
        deleteHistory(type, keyword);
    }

    public synchronized void clearHistory(SEARCH_HISTORY_TYPE type) {
        // Removing the key makes getHistory return an empty list again.
        prefs().edit().remove(type.name()).apply();
    }
}
