/*
 * Expandable list group whose children are IVcaResult entries. Its only constructor is protected
 * and passes null to ExpandableGroup, so only subclasses or same-package code create it.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.model;

import hik.business.os.HikcentralHD.widget.expandablerecyclerview.models.ExpandableGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.IVcaResult;

/**
 * Description: 视频内容分析检索结果
 */

public class VCASearchResult extends ExpandableGroup<IVcaResult> {
    protected VCASearchResult() {
        super(null);
    }
}
