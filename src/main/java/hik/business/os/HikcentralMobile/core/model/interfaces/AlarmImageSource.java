/*
 * Links an alarm picture to the matched person and to the similarity score of that match.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.business.os.HikcentralMobile.core.model.control.PersonControl;

/**
 * The person an alarm picture shows.
 */
public interface AlarmImageSource {

    PersonControl getPerson();

    int getSimilarity();
}
