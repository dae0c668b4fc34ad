/*
 * A search message that also carries its resource and its person.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A record with its resource and person.
 */
public interface DetailInfo extends MessageInfo {

    AlarmResource getResource();

    Person getPerson();
}
