package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;

/**
 * A camera as detail panels show it: a logical resource of the SDK and of the lists.
 */
public interface Camera extends IOSBLogicalResourceEntity, AlarmResource {
}
