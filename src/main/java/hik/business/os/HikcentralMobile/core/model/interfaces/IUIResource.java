package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A resource whose detail failed to load.
 */
public interface IUIResource {
}
