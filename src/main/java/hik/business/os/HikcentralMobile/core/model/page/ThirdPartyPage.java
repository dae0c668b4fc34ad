package hik.business.os.HikcentralMobile.core.model.page;

import hik.business.os.HikcentralMobile.core.model.impl.LogicalResourceModel;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;

/**
 * The third-party resources of an area.
 */
public class ThirdPartyPage extends LogicalResourceModel<OSTThirdPartyEntity> {

    /** Logical resource type of third-party resources. */
    public static final int TYPE_THIRD_PARTY = 6;

    public ThirdPartyPage(OSBAreaEntity area) {
        super(area, new int[]{TYPE_THIRD_PARTY}, null);
    }
}
