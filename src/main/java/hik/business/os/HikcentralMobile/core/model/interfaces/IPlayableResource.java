/*
 * The single hook for what a player should play; AlarmResource's default returns null when there
 * is no camera, so callers check for null.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A resource that has something to play.
 */
public interface IPlayableResource {

    IPlayable getPlayable();
}
