/*
 * Expandable list group whose children are ITag results. Its only constructor is protected and
 * passes null to ExpandableGroup, so only subclasses or same-package code can build it.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.model;

import hik.business.os.HikcentralHD.widget.expandablerecyclerview.models.ExpandableGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.ITag;

/**
 * Description: 标签检索结果
 */

public class TagSearchResult extends ExpandableGroup<ITag> {
    protected TagSearchResult() {
        super(null);
    }
}
