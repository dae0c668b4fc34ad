/*
 * Plain holder for three Android resource ids: a title string, an icon and a background colour.
 * Each field stays 0 until its setter runs.
 */
package hik.common.os.acshdintegratemodule.retrieval;

/**
 * Resource ids for one grid cell.
 */
public class RetrievalMenuItem {
    /**
     * 菜单名
     */
    private int titleRes;

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * 菜单图标块背景色
     */
    private int colorRes;

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    /**
     * 图标资源ID
     */
    private int iconRes;
}
