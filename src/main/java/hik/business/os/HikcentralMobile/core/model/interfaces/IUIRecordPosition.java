package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A record position to play back from.
 */
public interface IUIRecordPosition {
}
