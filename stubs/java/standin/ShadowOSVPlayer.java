package standin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidPlayM4Adapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVPlayerCallbackAdapter;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

import java.io.FileOutputStream;

/**
 * Stands in for the natives of OSVPlayer, the SDK's stream player. No stream is fetched or decoded:
 * a start is granted when the session is live, the camera online and the user holds its live view
 * (0) or playback (1) permission, and the result reaches the callback on the main thread as the
 * native player reports it. The play time of a playback runs from its start at the chosen speed;
 * a snapshot is a small grey picture file; a recorded clip file holds only its length in seconds.
 * While players play back in step (opened for synchronous playback), a pause, resume or speed
 * change of any playback player reaches them all.
 */
@Implements(OSVPlayer.class)
public class ShadowOSVPlayer {
    /** Speed index 2 is 1:1; each step halves or doubles. */
    private static final float[] SPEEDS = {0.25f, 0.5f, 1f, 2f, 4f};

    @RealObject
    private OSVPlayer real;
    private OSVPlayerCallbackAdapter callback;
    private SurfaceView surface;
    /** 0 none, 1 live view, 2 playback. */
    private int mode;
    private int streamType;
    private int speed = 2;
    private boolean paused;
    private boolean audio;
    private boolean recording;
    private boolean zoom;
    private XCPoint fecPoint;
    private long playFrom;
    private long playEnd;
    private long offset;
    private long clockFrom;
    private boolean ended;
    private String recordPath;
    private long recordFrom;

    @Implementation
    protected boolean init(OSVAndroidPlayM4Adapter playM4Api, OSVPlayerCallbackAdapter javaCallback, int playerIndex,
            SurfaceView[] surfaceViewArray, boolean mediaMode, boolean stopAfterFinish) {
        callback = javaCallback;
        surface = surfaceViewArray != null && surfaceViewArray.length > 0 ? surfaceViewArray[0] : null;
        return true;
    }

    /** The camera may be played: session, camera online, permission (0 live view, 1 playback). */
    private static boolean grant(OSVCameraEntity camera, int permission, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return false;
        }
        Site.Res r = camera == null ? null : s.<Site.Res>rec(camera);
        if (r == null || !r.online) {
            return StandIn.result(error, StandIn.ERR_GENERIC);
        }
        return StandIn.result(error, r.permissions.contains(permission) ? 0 : StandIn.ERR_NO_PERMISSION);
    }

    private void started(final XCError error) {
        StandIn.get().post(() -> callback.didFinishStart(real, surface, error));
    }

    @Implementation
    protected boolean startLiveView(OSVCameraEntity cameraEntity, int streamType, String remoteStorageUrl) {
        XCError error = new XCError();
        this.streamType = streamType;
        mode = grant(cameraEntity, 0, error) ? 1 : 0;
        started(error);
        return mode == 1;
    }

    @Implementation
    protected boolean startPlayback(OSVCameraEntity cameraEntity, int streamType, XCTime startTime, XCTime endTime,
            OSVRecordPositionEntity position, String url, boolean autoConnect) {
        XCError error = new XCError();
        this.streamType = streamType;
        mode = grant(cameraEntity, 1, error) ? 2 : 0;
        if (mode == 2) {
            playAt(startTime.timeStamp, endTime.timeStamp, startTime.timeOffset);
        }
        started(error);
        return mode == 2;
    }

    private void playAt(long from, long end, long timeOffset) {
        playFrom = from;
        playEnd = end;
        offset = timeOffset;
        clockFrom = SystemClock.uptimeMillis();
        paused = false;
        ended = false;
    }

    /** The time now played: from the start at the chosen speed, standing while paused, at most the end. */
    private long playedTime() {
        long played = playFrom;
        if (!paused) {
            played += (long) ((SystemClock.uptimeMillis() - clockFrom) * SPEEDS[speed]);
        }
        return playEnd > 0 ? Math.min(played, playEnd) : played;
    }

    /** A seek is a new start within the range; its result comes as a start's does. */
    @Implementation
    protected boolean seek(OSVCameraEntity cameraEntity, int streamType, XCTime startTime, XCTime endTime,
            OSVRecordPositionEntity position, String url, boolean autoConnect) {
        return startPlayback(cameraEntity, streamType, startTime, endTime, position, url, autoConnect);
    }

    @Implementation
    protected boolean playConvert(OSVCameraEntity cameraEntity, OSVRecordPositionEntity position, XCTime startTime,
            XCTime endTime, int oldQuality, int newQuality, int importance, int destroyResource) {
        final XCError error = new XCError();
        mode = grant(cameraEntity, 1, error) ? 2 : 0;
        if (mode == 2) {
            playAt(startTime.timeStamp, endTime.timeStamp, startTime.timeOffset);
        }
        StandIn.get().post(() -> callback.didFinishPlayConvert(real, surface, error));
        return mode == 2;
    }

    @Implementation
    protected void stop() {
        StandIn.get().syncGroup.remove(this);
        mode = 0;
        recording = false;
        audio = false;
        StandIn.get().post(() -> callback.didFinishStop(real, new XCError()));
    }

    @Implementation
    protected void stopForMedia() {
        stop();
    }

    /** This player and, while windows play back in step, the others; a playback player acting then is one of them. */
    private java.util.List<ShadowOSVPlayer> together() {
        java.util.List<ShadowOSVPlayer> players = new java.util.ArrayList<>();
        players.add(this);
        if (mode == 2 && !StandIn.get().syncGroup.isEmpty()) {
            StandIn.get().syncGroup.add(this);
            for (Object other : StandIn.get().syncGroup) {
                if (other != this) {
                    players.add((ShadowOSVPlayer) other);
                }
            }
        }
        return players;
    }

    @Implementation
    protected void pause() {
        for (ShadowOSVPlayer p : together()) {
            p.playFrom = p.playedTime();
            p.paused = true;
            StandIn.get().post(() -> p.callback.didFinishPause(p.real, new XCError()));
        }
    }

    @Implementation
    protected void resume() {
        for (ShadowOSVPlayer p : together()) {
            p.clockFrom = SystemClock.uptimeMillis();
            p.paused = false;
            StandIn.get().post(() -> p.callback.didFinishResume(p.real, new XCError()));
        }
    }

    @Implementation
    protected void changePlaySpeed(int index) {
        for (ShadowOSVPlayer p : together()) {
            p.playFrom = p.playedTime();
            p.clockFrom = SystemClock.uptimeMillis();
            p.speed = Math.max(0, Math.min(SPEEDS.length - 1, index));
            final int now = p.speed;
            StandIn.get().post(() -> p.callback.didFinishChangeSpeed(p.real, now, new XCError()));
        }
    }

    @Implementation
    protected int getPlaySpeed() {
        return speed;
    }

    /** The time on the picture; reaching the range's end reports the playback finished, once. */
    @Implementation
    protected XCTime getOsdDate() {
        if (mode != 2) {
            return new XCTime();
        }
        long played = playedTime();
        if (playEnd > 0 && played >= playEnd && !ended) {
            ended = true;
            StandIn.get().post(() -> callback.didFinishPlayBack(real));
        }
        return new XCTime(played, offset);
    }

    @Implementation
    protected boolean changeVideoQuality(OSVCameraEntity cameraEntity, final int quality) {
        final XCError error = new XCError();
        if (grant(cameraEntity, mode == 2 ? 1 : 0, error)) {
            streamType = quality;
        }
        StandIn.get().post(() -> callback.didFinishChangingVideoQuality(real, quality, surface, error));
        return StandIn.result(null, error.getErrorCode());
    }

    @Implementation
    protected boolean changeVideoQuality(OSVCameraEntity cameraEntity, OSVRecordPositionEntity position,
            XCTime startTime, XCTime endTime, int quality) {
        return changeVideoQuality(cameraEntity, quality);
    }

    @Implementation
    protected int getStreamType() {
        return streamType;
    }

    @Implementation
    protected int getPlayMode() {
        return mode;
    }

    /** 0 stopped, 1 playing, 2 paused. */
    @Implementation
    protected int getPlayState() {
        return mode == 0 ? 0 : paused ? 2 : 1;
    }

    @Implementation
    protected long getByteTraffic() {
        return 0;
    }

    /** A recording goes into the file the app names through needAnotherFile; no stream is written. */
    @Implementation
    protected boolean startRecord() {
        String path = mode == 0 ? null : callback.needAnotherFile(real);
        if (path == null) {
            return false;
        }
        recordPath = path;
        recordFrom = SystemClock.uptimeMillis();
        recording = writeClip(0);
        return recording;
    }

    /** The clip file holds its length in seconds, which the file player reads back. */
    private boolean writeClip(long seconds) {
        try (FileOutputStream out = new FileOutputStream(recordPath)) {
            out.write(String.valueOf(seconds).getBytes("UTF-8"));
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Implementation
    protected void stopRecord() {
        if (recording) {
            writeClip((SystemClock.uptimeMillis() - recordFrom) / 1000);
        }
        recording = false;
    }

    @Implementation
    protected boolean getRecordState() {
        return recording;
    }

    @Implementation
    protected boolean openAudio() {
        audio = mode != 0;
        return audio;
    }

    @Implementation
    protected void closeAudio() {
        audio = false;
    }

    @Implementation
    protected boolean getAudioState() {
        return audio;
    }

    /** A picture of the window: a small grey JPEG at snapPath. */
    @Implementation
    protected boolean snapshot(String snapPath, XCError error) {
        if (mode == 0) {
            return StandIn.result(error, StandIn.ERR_GENERIC);
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(snapPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (java.io.IOException e) {
            return StandIn.result(error, StandIn.ERR_GENERIC);
        }
        return StandIn.result(error, 0);
    }

    @Implementation
    protected boolean snapshotForElectricZoom(String snapPath, XCError error) {
        return snapshot(snapPath, error);
    }

    @Implementation
    protected XCSize getPictureSize(XCError error) {
        StandIn.result(error, mode == 0 ? StandIn.ERR_GENERIC : 0);
        return new XCSize();
    }

    @Implementation
    protected boolean electricZoom(XCRect whole, XCRect region, XCError error) {
        zoom = mode != 0;
        return StandIn.result(error, zoom ? 0 : StandIn.ERR_GENERIC);
    }

    @Implementation
    protected void closeElectricZoom() {
        zoom = false;
    }

    @Implementation
    protected boolean getElectricZoomState() {
        return zoom;
    }

    @Implementation
    protected boolean openSynchronousPlayBackForMedia(int rect, XCError error) {
        if (mode == 2) {
            StandIn.get().syncGroup.add(this);
        }
        return StandIn.result(error, mode == 2 ? 0 : StandIn.ERR_GENERIC);
    }

    @Implementation
    protected void closeSynchronousPlayBackForMedia() {
        StandIn.get().syncGroup.remove(this);
    }

    /** Fisheye correction: open on a playing window, it looks at the last point turned to. */
    @Implementation
    protected boolean fecCorrect_Open(int width, int height, XCError error) {
        fecPoint = mode == 0 ? null : new XCPoint();
        return StandIn.result(error, fecPoint == null ? StandIn.ERR_GENERIC : 0);
    }

    @Implementation
    protected void fecCorrect_Close() {
        fecPoint = null;
    }

    @Implementation
    protected boolean fecCorrect_3DRotate_Position(XCPoint point, XCError error) {
        if (fecPoint != null) {
            fecPoint.x = point.x;
            fecPoint.y = point.y;
        }
        return StandIn.result(error, fecPoint == null ? StandIn.ERR_GENERIC : 0);
    }

    @Implementation
    protected boolean fecCorrect_3DRotate_Scale(float scale, XCError error) {
        return StandIn.result(error, fecPoint == null ? StandIn.ERR_GENERIC : 0);
    }
}
