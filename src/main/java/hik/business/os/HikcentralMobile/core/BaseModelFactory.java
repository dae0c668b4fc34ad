/*
 * Overrides the base SDK's model factory so that areas, sites, persons and custom fields are
 * created as the app's control classes.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.AreaControl;
import hik.business.os.HikcentralMobile.core.model.control.CustomFieldControl;
import hik.business.os.HikcentralMobile.core.model.control.PersonControl;
import hik.business.os.HikcentralMobile.core.model.control.SiteControl;
import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

/**
 * The app's objects for the base SDK: areas, sites, persons and their custom fields. Logical
 * resources and messages go to the business factories registered with setDelegate.
 */
public class BaseModelFactory extends OSBModelFactory {

    @Override
    public OSBAreaEntity createAreaEntity() {
        // Each create method returns a new object on every call, with no caching.
        return new AreaControl();
    }

    @Override
    public OSBSiteEntity createSiteEntity() {
        return new SiteControl();
    }

    @Override
    public OSBPersonEntity createPersonEntity() {
        return new PersonControl();
    }

    @Override
    public OSBCustomFieldEntity createCustomFieldEntity() {
        return new CustomFieldControl();
    }
}
