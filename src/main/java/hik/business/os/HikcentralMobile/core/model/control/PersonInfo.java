package hik.business.os.HikcentralMobile.core.model.control;

/**
 * A new person being collected on the phone: the server gives it a person code first, the form
 * fills in the rest, then it is added with its face picture.
 */
public class PersonInfo extends PersonControl {
}
