/*
 * Immutable value for one grid tile: the type goes to the reports screen, and the two IDs are the
 * string and mipmap resources the grid displays.
 */
package hik.business.os.HikcentralHD.videoanalysis.entity;

/**
 * 一种BI分析类型：模板类型（由SDK给出）、显示名和图标
 */
public class BiDetail {
    private final int biType;
    private final int nameRes;
    private final int iconRes;

    public BiDetail(int biType, int nameRes, int iconRes) {
        this.biType = biType;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public int getBiType() {
        return biType;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
