/*
 * Gives only the name of a camera that a radar lists.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A camera linked to a radar.
 */
public interface ICamera {

    String getName();
}
