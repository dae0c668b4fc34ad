/*
 * One custom field of a person, with its name and value as strings.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A custom field of a person, name and value.
 */
public interface CustomInfo {

    String getName();

    String getValue();
}
