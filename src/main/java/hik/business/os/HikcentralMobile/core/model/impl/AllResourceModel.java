/*
 * Mixed-type resource list of one area: the caller's type codes go to the SDK query together, with
 * no keyword.
 */
package hik.business.os.HikcentralMobile.core.model.impl;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;

/**
 * The resources of several types in an area, in one list.
 */
public class AllResourceModel extends LogicalResourceModel<IOSBLogicalResourceEntity> {

    public AllResourceModel(OSBAreaEntity area, int[] types) {
        super(area, types, null);
    }
}
