package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Something a player can play.
 */
public interface IPlayable {
}
