package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * An item of the map video list.
 */
public interface IUIPlayItem {
}
