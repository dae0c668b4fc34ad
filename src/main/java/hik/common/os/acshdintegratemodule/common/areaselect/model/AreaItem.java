/*
 * Plain mutable pair of areas for one picker level with no checks: either field may be null, and
 * setting area does not clear selectedArea.
 */
package hik.common.os.acshdintegratemodule.common.areaselect.model;

import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;

/**
 * One level of the area picker: the area whose sub-areas the level lists, and the sub-area
 * chosen on that level (null while none is chosen).
 */
public class AreaItem {

    private IArea area;
    private IArea selectedArea;

    public IArea getArea() {
        return area;
    }

    public void setArea(IArea area) {
        this.area = area;
    }

    public IArea getSelectedArea() {
        return selectedArea;
    }

    public void setSelectedArea(IArea selectedArea) {
        this.selectedArea = selectedArea;
    }
}
