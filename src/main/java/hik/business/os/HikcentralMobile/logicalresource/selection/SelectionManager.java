/*
 * Singleton holding the resource screen's multi-select state as an ordered list without
 * duplicates, which add, remove and clear change and getSelected hands out as copies.
 */
package hik.business.os.HikcentralMobile.logicalresource.selection;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源界面多选时选中的资源，按选中顺序保存。
 */
public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();
    private final List<AlarmResource> selected = new ArrayList<>();

    private SelectionManager() {
    }

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    /** A copy, so callers may change the selection while going through it. */
    public List<AlarmResource> getSelected() {
        return new ArrayList<>(selected);
    }

    public void add(AlarmResource resource) {
        // contains and remove use equals, so a resource equal to one already chosen is ignored and
        // the first one keeps its position.
        if (!selected.contains(resource)) {
            selected.add(resource);
        }
    }

    public void remove(AlarmResource resource) {
        selected.remove(resource);
    }

    public void clear() {
        selected.clear();
    }
}
