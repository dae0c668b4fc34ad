/*
 * Eager singleton that holds one flag, false until set; HiFunctionManager.getCurrentConfig hands
 * out this same instance.
 */
package hik.common.hi.core.function.player;

/**
 * The players' settings: whether detection frames are drawn over the video.
 */
public class PlayerSettings {

    private static final PlayerSettings instance = new PlayerSettings();

    private boolean detectionFrameEnabled;

    public static PlayerSettings getInstance() {
        return instance;
    }

    public void setDetectionFrameEnabled(boolean detectionFrameEnabled) {
        this.detectionFrameEnabled = detectionFrameEnabled;
    }
}
