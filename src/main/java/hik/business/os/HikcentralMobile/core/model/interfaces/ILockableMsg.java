package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A message whose resource can be locked.
 */
public interface ILockableMsg extends MessageEvent {
}
