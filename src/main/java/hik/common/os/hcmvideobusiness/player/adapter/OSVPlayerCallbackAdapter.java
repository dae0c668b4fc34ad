/*
 * Implements IOSVBasePlayerCallback purely by forwarding. Every method calls the same method on
 * the wrapped callback with the same arguments, on the calling thread, and returns its result
 * where there is one. No state is kept besides the wrapped reference, so the wrapped callback sees
 * events in exactly the order and timing in which this adapter is called. The wrapped callback
 * must be non-null, because every method dereferences it without a check.
 */
package hik.common.os.hcmvideobusiness.player.adapter;

import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.player.IOSVBasePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

/**
 * Native code reports to this adapter; each call is passed on to the player's callback.
 */
public class OSVPlayerCallbackAdapter implements IOSVBasePlayerCallback {
    /**
     * Assigned only in the constructor and read by every override below; replacing the receiver
     * means building a new adapter.
     */
    private IOSVBasePlayerCallback mCallback;

    public OSVPlayerCallbackAdapter(IOSVBasePlayerCallback callback) {
        mCallback = callback;
    }

    @Override
    public void didFinishStart(OSVPlayer player, SurfaceView view, XCError error) {
        mCallback.didFinishStart(player, view, error);
    }

    @Override
    public void didFinishStop(OSVPlayer player, XCError error) {
        mCallback.didFinishStop(player, error);
    }

    @Override
    public void recordErrorOccurred(OSVPlayer player, XCError error) {
        mCallback.recordErrorOccurred(player, error);
    }

    @Override
    public void didFinishChangingVideoQuality(OSVPlayer player, int mvPlayQuality, SurfaceView view, XCError error) {
        // The quality value and the surface view are passed through untouched; this adapter gives
        // them no meaning of its own.
        mCallback.didFinishChangingVideoQuality(player, mvPlayQuality, view, error);
    }

    @Override
    public void didFinishSeek(OSVPlayer player, SurfaceView view, XCError error) {
        mCallback.didFinishSeek(player, view, error);
    }

    @Override
    public void didFinishPause(OSVPlayer player, XCError error) {
        mCallback.didFinishPause(player, error);
    }

    @Override
    public void didFinishResume(OSVPlayer player, XCError error) {
        mCallback.didFinishResume(player, error);
    }

    @Override
    public void didFinishChangeSpeed(OSVPlayer player, int speedIndex, XCError error) {
        mCallback.didFinishChangeSpeed(player, speedIndex, error);
    }

    @Override
    public void didFinishOpenSycGroup(OSVPlayer player, SurfaceView view, XCError error) {
        mCallback.didFinishOpenSycGroup(player, view, error);
    }

    @Override
    public void didFinishCloseSycGroup(OSVPlayer player) {
        mCallback.didFinishCloseSycGroup(player);
    }

    @Override
    public void didFinishPlayConvert(OSVPlayer player, SurfaceView view, XCError error) {
        mCallback.didFinishPlayConvert(player, view, error);
    }

    @Override
    public void didFinishPlayBack(OSVPlayer player) {
        mCallback.didFinishPlayBack(player);
    }

    @Override
    public long getFreeSpaceOfSandbox(OSVPlayer player) {
        // The wrapped callback's value is returned as is, with no unit conversion or clamping.
        return mCallback.getFreeSpaceOfSandbox(player);
    }

    @Override
    public String needAnotherFile(OSVPlayer player) {
        // Whatever the wrapped callback returns, including null, is handed back unchanged.
        return mCallback.needAnotherFile(player);
    }
}
