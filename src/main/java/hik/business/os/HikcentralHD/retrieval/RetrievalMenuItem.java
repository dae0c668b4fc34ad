/*
 * Mutable holder of three Android resource IDs for one grid cell: a string for the title, a
 * drawable for the icon and a color for the background.
 */
package hik.business.os.HikcentralHD.retrieval;

/**
 * 检索宫格的一格：标题、图标和背景色的资源ID
 */
public class RetrievalMenuItem {
    private int titleRes;
    private int iconRes;
    private int colorRes;

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }
}
