package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A face group.
 */
public interface IFacialMatchGroup {
}
