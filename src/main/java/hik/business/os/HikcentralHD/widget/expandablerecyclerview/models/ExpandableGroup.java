/*
 * Holds one header object and its child items for an expandable list.
 */
package hik.business.os.HikcentralHD.widget.expandablerecyclerview.models;

import java.util.List;

/**
 * 可展开列表的一组：组头对象和组内的子项
 */
public class ExpandableGroup<T> {
    private final Object group;
    private final List<T> items;

    public ExpandableGroup(List<T> items) {
        this(null, items);
    }

    public ExpandableGroup(Object group, List<T> items) {
        this.group = group;
        this.items = items;
    }

    public Object getGroup() {
        return group;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        // A null item list counts as zero children. A non-null list is kept by reference, not
        // copied, so changes made to it show here.
        return items == null ? 0 : items.size();
    }
}
