package hik.business.os.HikcentralMobile.common.areaselect.model;

import hik.business.os.HikcentralMobile.core.model.interfaces.Area;

/**
 * class represent the result of every selection
 */
public class AreaSelection {
    private Area area = null; //current level node of selection
    private Area child = null; // the selected child node of current selection level node

    public Area getArea() {
        return (area);
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public Area getChild() {
        return (child);
    }

    /**
     * A null child means no selection at this level; the presenter's lastSelectedIndex skips such
     * levels.
     */
    public void setChild(Area child) {
        this.child = child;
    }
}
