package hik.business.os.HikcentralMobile.common.areaselect.model;

import hik.business.os.HikcentralMobile.core.model.interfaces.Area;

import java.util.List;

/**
 * represent a special Area item - "ALL XXX", for selection
 */
public class AllAreaItem implements Area {
    private String name;

    public AllAreaItem(String name) {
        this.name = name;
    }

    @Override
    public List<Area> getChildren() {
        // Null children and no HasSubArea mean this row shows no sub-area marker and has nothing
        // to open.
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
