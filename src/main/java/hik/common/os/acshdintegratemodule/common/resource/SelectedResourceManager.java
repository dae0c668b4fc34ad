/*
 * Keeps one lazily created, process-wide list of selected AlarmResource objects that callers share
 * through getInstance. Adding goes through a contains check, so an element equal to one already
 * present is skipped and the list holds no duplicates. getSelected returns the list itself, not a
 * copy, so changes made through it or through clear affect every user of the instance.
 */
package hik.common.os.acshdintegratemodule.common.resource;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 逻辑资源选择管理类<br>
 */
public class SelectedResourceManager {

    private static SelectedResourceManager instance;
    private List<AlarmResource> selectedResources;

    private SelectedResourceManager() {
        selectedResources = new ArrayList<>();
    }

    public static SelectedResourceManager getInstance() {
        if (instance == null) {
            instance = new SelectedResourceManager();
        }
        return instance;
    }

    public void add(AlarmResource resource) {
        // contains compares with equals, so each add scans the whole list; addAll does this once
        // for each incoming element.
        if (!selectedResources.contains(resource)) {
            selectedResources.add(resource);
        }
    }

    /**
     * A null list throws NullPointerException from the for-each loop.
     */
    public void addAll(List<AlarmResource> resources) {
        for (AlarmResource resource : resources) {
            if (!selectedResources.contains(resource)) {
                selectedResources.add(resource);
            }
        }
    }

    public List<AlarmResource> getSelected() {
        return selectedResources;
    }

    public void remove(AlarmResource resource) {
        if (selectedResources.contains(resource)) {
            // List.remove drops only the first equal element, and that is enough because the add
            // methods never store duplicates.
            selectedResources.remove(resource);
        }
    }

    public void removeAll(List<AlarmResource> resources) {
        for (AlarmResource resource : resources) {
            if (selectedResources.contains(resource)) {
                selectedResources.remove(resource);
            }
        }
    }

    public int size() {
        return selectedResources.size();
    }

    public void clear() {
        selectedResources.clear();
    }
}
