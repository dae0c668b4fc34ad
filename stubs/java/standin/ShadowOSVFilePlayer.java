package standin;

import android.os.SystemClock;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvideobusiness.player.IOSVFilePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVFilePlayer;
import hik.common.os.xcfoundation.XCError;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stands in for the natives of OSVFilePlayer, the SDK's player of a local clip. Nothing is decoded:
 * a clip the player stand-in recorded holds its length in seconds; playing it reports the first
 * picture, then the time runs on the app's clock until the end, which is reported once.
 */
@Implements(OSVFilePlayer.class)
public class ShadowOSVFilePlayer {

    @RealObject
    private OSVFilePlayer real;
    private IOSVFilePlayerCallback callback;
    private int length;
    private int from;
    private long clockFrom;
    private boolean playing;
    private boolean paused;
    private boolean ended;

    @Implementation
    protected boolean init(IOSVFilePlayerCallback callback, SurfaceView surfaceView, boolean mediaMode, boolean hardwareDecode) {
        this.callback = callback;
        return true;
    }

    @Implementation
    protected boolean start(String filePath, String password, XCError error) {
        try {
            length = Integer.parseInt(new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8).trim());
        } catch (Exception e) {
            return StandIn.result(error, StandIn.ERR_GENERIC);
        }
        from = 0;
        clockFrom = SystemClock.uptimeMillis();
        playing = true;
        paused = false;
        ended = false;
        StandIn.get().post(() -> callback.displayCallBack(real));
        return StandIn.result(error, 0);
    }

    @Implementation
    protected void stop() {
        playing = false;
    }

    @Implementation
    protected boolean pause(XCError error) {
        from = getPlayedTime();
        paused = true;
        return StandIn.result(error, playing ? 0 : StandIn.ERR_GENERIC);
    }

    @Implementation
    protected boolean resume(XCError error) {
        clockFrom = SystemClock.uptimeMillis();
        paused = false;
        return StandIn.result(error, playing ? 0 : StandIn.ERR_GENERIC);
    }

    @Implementation
    protected boolean seekToTime(int seconds, XCError error) {
        from = Math.max(0, Math.min(length, seconds));
        clockFrom = SystemClock.uptimeMillis();
        return StandIn.result(error, playing ? 0 : StandIn.ERR_GENERIC);
    }

    @Implementation
    protected int getFileTime() {
        return length;
    }

    /** Seconds played; reaching the end reports the clip finished, once. */
    @Implementation
    protected int getPlayedTime() {
        if (!playing) {
            return from;
        }
        int played = paused ? from : (int) Math.min(length, from + (SystemClock.uptimeMillis() - clockFrom) / 1000);
        if (played >= length && !ended) {
            ended = true;
            StandIn.get().post(() -> callback.didFinishPlay(real));
        }
        return played;
    }
}
