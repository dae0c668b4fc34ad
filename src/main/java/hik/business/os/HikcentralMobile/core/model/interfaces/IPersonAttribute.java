package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * An attribute of a person.
 */
public interface IPersonAttribute {
}
