package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Told when a subscription state changes.
 */
public interface SubscriptionListener {
}
