/*
 * A pushed message about a person at a resource, with the source, a description and the person's
 * control object.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.business.os.HikcentralMobile.core.model.control.PersonControl;

/**
 * An event of a person at a resource.
 */
public interface PersonEvent extends MessageEvent {

    AlarmResource getSource();

    String getDescription();

    PersonControl getPerson();
}
