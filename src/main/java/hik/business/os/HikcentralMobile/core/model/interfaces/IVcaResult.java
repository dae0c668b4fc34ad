package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A VCA search result.
 */
public interface IVcaResult {
}
