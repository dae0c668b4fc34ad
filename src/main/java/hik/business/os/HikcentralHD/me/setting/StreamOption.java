/*
 * Mutable entry of the default-stream list. The name is fixed, while the selected flag is changed
 * through setSelected by whatever code handles a tap.
 */
package hik.business.os.HikcentralHD.me.setting;

/**
 * 默认码流列表的一项：显示名和是否选中
 */
public class StreamOption {
    private final String name;
    private boolean selected;

    public StreamOption(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
