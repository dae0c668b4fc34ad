/*
 * Plain holder for one report-period choice: a display name, an int type code and a selected flag,
 * none of them checked.
 */
package hik.business.os.HikcentralHD.videoanalysis.widget.calendar.entity;

/**
 * 报表周期（日/周/月/年/自定义）的一项：名称、类型、是否选中
 */
public class DateSelectionInfo {
    private String timeName;
    private int type;
    /**
     * Defaults to false; nothing here keeps a single item selected, so that is left to whoever
     * calls setSelect.
     */
    private boolean select;

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
