/*
 * Eager singleton whose getCurrentConfig returns the shared PlayerSettings instance, so every
 * caller reads and changes the same settings object.
 */
package hik.common.hi.core.function.manager;

import hik.common.hi.core.function.player.PlayerSettings;

/**
 * The current function configuration handed to the player screens.
 */
public class HiFunctionManager {

    private static final HiFunctionManager instance = new HiFunctionManager();

    public static HiFunctionManager getInstance() {
        return instance;
    }

    public PlayerSettings getCurrentConfig() {
        return PlayerSettings.getInstance();
    }
}
