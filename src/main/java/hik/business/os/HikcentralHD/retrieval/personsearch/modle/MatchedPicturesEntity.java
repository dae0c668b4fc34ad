/*
 * Expandable group over person entities; its protected constructor passes null to ExpandableGroup,
 * so only this package or subclasses can create one.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.modle;

import hik.business.os.HikcentralHD.widget.expandablerecyclerview.models.ExpandableGroup;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

/**
 * 比中图片列表实体类
 */

public class MatchedPicturesEntity extends ExpandableGroup<OSBPersonEntity> {
    protected MatchedPicturesEntity() {
        super(null);
    }
}
