/*
 * Holds one shared list of selected facial match groups, matched by name. PersonGroupPresenter
 * adds and removes entries as groups are toggled, and AddPersonPresenter clears the list after a
 * successful add.
 */
package hik.common.os.acshdintegratemodule.me.addperson.presenter;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectedPersonCache {

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static SelectedPersonCache instance;

    private List<FacialMatchGroup> selected;

    private SelectedPersonCache() {
        selected = new ArrayList<>();
    }

    public static SelectedPersonCache getInstance() {
        if (instance == null) {
            instance = new SelectedPersonCache();
        }
        return instance;
    }

    /**
     * Skips a group whose name is already listed, so adding "A" twice keeps one entry. The passed
     * group's name must not be null.
     */
    public void addPerson(FacialMatchGroup person) {
        for (FacialMatchGroup personItem : selected) {
            if (person.getName().equals(personItem.getName())) {
                return;
            }
        }
        selected.add(person);
    }

    public void replaceAll(List<FacialMatchGroup> persons) {
        selected.clear();
        selected.addAll(persons);
    }

    /**
     * Returns the live list, not a copy, so a caller's changes change the cache.
     */
    public List<FacialMatchGroup> getSelected() {
        return selected;
    }

    public void removePerson(FacialMatchGroup person) {
        // Removes every entry with the same name through the iterator, which avoids a
        // ConcurrentModificationException during the loop.
        Iterator<FacialMatchGroup> iterator = selected.iterator();
        while (iterator.hasNext()) {
            FacialMatchGroup personItem = iterator.next();
            if (person.getName().equals(personItem.getName())) {
                iterator.remove();
            }
        }
    }

    public void clear() {
        selected.clear();
    }
}
