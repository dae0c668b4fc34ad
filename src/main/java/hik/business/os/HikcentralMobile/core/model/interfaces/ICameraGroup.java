package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A group of cameras.
 */
public interface ICameraGroup {
}
