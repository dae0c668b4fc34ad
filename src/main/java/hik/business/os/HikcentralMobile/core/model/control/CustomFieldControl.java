package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.CustomInfo;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;

/**
 * A custom field of a person.
 */
public class CustomFieldControl extends OSBCustomFieldEntity implements CustomInfo {
}
