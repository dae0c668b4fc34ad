/*
 * Pseudo-area that stands for a whole level: it carries only a display name, returns null children
 * and no further pages, and the panel puts it first in every page's list.
 */
package hik.business.os.HikcentralMobile.common.areaselect.model;

import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;

import java.util.List;

/**
 * represent a special IArea item - "ALL XXX", for selection
 */
public class AllAreaItem implements IArea {
    private String name;

    public AllAreaItem(String name) {
        this.name = name;
    }

    @Override
    public List<IArea> getChildren() {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
