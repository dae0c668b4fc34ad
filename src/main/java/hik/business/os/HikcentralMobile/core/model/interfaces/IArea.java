/*
 * A node of the area tree that gives its name, the children loaded so far, and whether more
 * children remain to be paged in.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.List;

/**
 * An area of the resource tree. Items that stand for an area without being one (the "all areas"
 * row) give only a name, children and the paging state.
 */
public interface IArea {

    String getName();

    /** Sub-areas loaded so far. */
    List<IArea> getChildren();

    boolean hasMore();

    /**
     * An alias of getChildren unless an implementation overrides it.
     */
    default List<IArea> getSubAreas() {
        return getChildren();
    }

    default boolean hasSubArea() {
        // Defaults to false, so an implementation that does have sub-areas must override this;
        // getSite below likewise defaults to null.
        return false;
    }

    default OSBSiteEntity getSite() {
        return null;
    }
}
