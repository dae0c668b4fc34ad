package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A message whose resource can be unlocked.
 */
public interface IUnlockableMsg extends MessageEvent {
}
