/*
 * Eager singleton whose prepare keeps no state, so calling it once or many times gives the same
 * result.
 */
package hik.common.hi.core.function.player;

/**
 * Readies the players before a module creates one. The players here are the SDK's own, which need
 * nothing further, so preparing is complete at once.
 */
public class PlayerManager {

    private static final PlayerManager instance = new PlayerManager();

    public static PlayerManager getInstance() {
        return instance;
    }

    public void prepare() {
    }
}
