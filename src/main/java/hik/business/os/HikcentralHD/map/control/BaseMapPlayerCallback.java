/*
 * Gives the IOSVBasePlayerCallback methods empty or default bodies, so map player callbacks can
 * extend this class and override only the events they handle. Its one piece of logic converts the
 * integer quality mode from didFinishChangingVideoQuality into a STREAM_TYPE and forwards it to a
 * typed overload, which is also empty here.
 */
package hik.business.os.HikcentralHD.map.control;

import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.common.os.hcmvideobusiness.player.IOSVBasePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

public class BaseMapPlayerCallback implements IOSVBasePlayerCallback {
    @Override
    public void didFinishOpenSycGroup(OSVPlayer player, SurfaceView view, XCError error) {

    }

    @Override
    public void didFinishCloseSycGroup(OSVPlayer player) {

    }

    @Override
    public void didFinishStart(OSVPlayer player, SurfaceView view, XCError error) {

    }

    @Override
    public void didFinishStop(OSVPlayer player, XCError error) {

    }

    @Override
    public void didFinishPause(OSVPlayer player, XCError error) {

    }

    @Override
    public void didFinishResume(OSVPlayer player, XCError error) {

    }

    @Override
    public void didFinishSeek(OSVPlayer player, SurfaceView view, XCError error) {

    }

    @Override
    public void didFinishChangeSpeed(OSVPlayer player, int status, XCError error) {

    }

    @Override
    public void didFinishPlayBack(OSVPlayer player) {

    }

    @Override
    public void didFinishPlayConvert(OSVPlayer player, SurfaceView view, XCError error) {

    }

    /**
     * Maps a raw mode to STREAM_TYPE by comparing it against each constant's value in turn; a
     * value that matches none of main, sub or smooth falls back to STREAM_MAIN.
     */
    private STREAM_TYPE transfer(int mode) {
        if (mode == STREAM_TYPE.STREAM_MAIN.getValue()) {
            return STREAM_TYPE.STREAM_MAIN;
        } else if (mode == STREAM_TYPE.STREAM_SUB.getValue()) {
            return STREAM_TYPE.STREAM_SUB;
        }  else if (mode == STREAM_TYPE.STREAM_SMOOTH.getValue()) {
            return STREAM_TYPE.STREAM_SMOOTH;
        } else
            return STREAM_TYPE.STREAM_MAIN;
    }

    @Override
    public void didFinishChangingVideoQuality(OSVPlayer player, int mode, SurfaceView view, XCError error) {
        // Subclasses override the STREAM_TYPE overload below to get the converted mode instead of
        // the raw int.
        didFinishChangingVideoQuality(player, transfer(mode), view, error);
    }

    public  void didFinishChangingVideoQuality(OSVPlayer player, STREAM_TYPE mode, SurfaceView view, XCError error){

    }



    @Override
    public String needAnotherFile(OSVPlayer player) {
        // Default answers are null from needAnotherFile and 0 from getFreeSpaceOfSandbox, unless a
        // subclass overrides them.
        return null;
    }

    @Override
    public long getFreeSpaceOfSandbox(OSVPlayer player) {
        return 0;
    }

    @Override
    public void recordErrorOccurred(OSVPlayer player, XCError error) {

    }
}
