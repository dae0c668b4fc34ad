package hik.business.os.HikcentralMobile.common.areaselect.model;

import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;

/**
 * class represent the result of every selection
 */
public class AreaSelection {
    private IArea area = null; //current level node of selection
    private IArea child = null; // the selected child node of current selection level node

    public IArea getArea() {
        return (area);
    }

    public void setArea(IArea area) {
        this.area = area;
    }

    public IArea getChild() {
        return (child);
    }

    /**
     * A null child means no selection at this level; the presenter's lastSelectedIndex skips such
     * levels.
     */
    public void setChild(IArea child) {
        this.child = child;
    }
}
