/*
 * Keeps one process-wide list of AlarmResource selections, reached through getInstance, which
 * creates the holder on its first call. addItems appends only items the list does not already
 * contain, getItems returns the live list itself, and getSelectedCount reports its size to
 * ResourceSelectionManager callers. Entries persist across screens until clear is called.
 */
package hik.common.os.acshdintegratemodule.logicalresource.selection;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.common.os.acshdintegratemodule.logicalresource.view.ResourceSelectionManager;

import java.util.ArrayList;
import java.util.List;

public class SelectionHolder implements ResourceSelectionManager {

    private static SelectionHolder instance;
    private List<AlarmResource> items;

    private SelectionHolder() {
        items = new ArrayList<>();
    }

    public static SelectionHolder getInstance() {
        if (instance == null) {
            instance = new SelectionHolder();
        }
        return instance;
    }

    /**
     * Each item is checked against the list after earlier ones are added, so duplicates inside
     * newItems are dropped too; e.g. adding [a, a, b] to [b] gives [b, a].
     */
    public void addItems(List<AlarmResource> newItems) {
        for (AlarmResource item : newItems) {
            if (!items.contains(item)) {
                items.add(item);
            }
        }
    }

    public List<AlarmResource> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public int getSelectedCount() {
        return getCount();
    }

    public void clear() {
        items.clear();
    }

}
