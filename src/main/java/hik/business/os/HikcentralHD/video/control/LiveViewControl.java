/*
 * Drives a live-view window. It makes the window's player on the first start and asks it for the
 * camera's live stream, then handles the start result that the player calls back with. Stopping is
 * a request: a playing or starting window moves to REQUEST_STOPING and its player is told to stop,
 * while any other window goes idle at once. Going to the background stops only an invisible window
 * that is playing or starting, and remembers that it did. Coming back then restarts just those
 * windows.
 */
package hik.business.os.HikcentralHD.video.control;

import android.view.SurfaceView;

import hik.business.os.HikcentralHD.video.constant.WindowStatus;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

/**
 * 预览窗口的播放控制。预览不能暂停：界面转到后台时停止取流，回到前台时重新预览。
 */
public class LiveViewControl extends BasePlayControl {
    /**
     * Set only when pauseWhenInactive stopped the window, so resumeFromPause restarts a window it
     * stopped itself and never one stopped by the user.
     */
    private boolean stoppedWhenInactive;

    public LiveViewControl(PlayWindow window) {
        super(window);
    }

    @Override
    public void startPlayBack() {
        super.startPlayBack();
        // The player is made once and reused on later starts; it draws into the window's single
        // surface.
        if (osvPlayer == null) {
            SurfaceView[] arr = new SurfaceView[window.getSurfaceViews().size()];
            window.getSurfaceViews().toArray(arr);
            osvPlayer = new OSVPlayer(this, 0, arr, PlayParam.isHardwareDecode(), PlayParam.isHonorMonitorFrameSize());
        }
        osvPlayer.startLiveView((OSVCameraEntity) window.getPlayParam().getCamera(),
                window.getPlayParam().getStreamType().getValue(), "");
    }

    @Override
    public void stopPlayBack() {
        super.stopPlayBack();
        stopStart();
        WindowStatus status = window.getStatus();
        if (osvPlayer != null && (status == WindowStatus.PLAYING || status == WindowStatus.REQUEST_PLAYING)) {
            window.setStatus(WindowStatus.REQUEST_STOPING);
            osvPlayer.stop();
        } else {
            window.setIdle();
        }
    }

    @Override
    public void pauseWhenInactive() {
        WindowStatus status = window.getStatus();
        if (!window.getPlayParam().isVisible() && (status == WindowStatus.PLAYING || status == WindowStatus.REQUEST_PLAYING)) {
            stoppedWhenInactive = true;
            stopPlayBack();
        }
    }

    @Override
    public void resumeFromPause() {
        if (stoppedWhenInactive && window.getPlayParam().isVisible()) {
            stoppedWhenInactive = false;
            startPlayBack();
        }
    }

    @Override
    public void didFinishStart(OSVPlayer player, SurfaceView view, XCError error) {
        // A callback from an older player, or one that arrives after the window left
        // REQUEST_PLAYING (for example after a stop), is dropped.
        if (player != osvPlayer || window.getStatus() != WindowStatus.REQUEST_PLAYING) {
            return;
        }
        // Error codes listed in TOLERATED_CODE count as success, so the picture is shown for them
        // too.
        boolean isSuccess = XCResultChecker.isSuccessIgnoring(XCResultChecker.TOLERATED_CODE, error);
        window.showPlayResult(isSuccess, isSuccess ? "" : XCErrorMessage.getMessage(error));
        if (isSuccess) {
            window.showSurface(view);
            // Sound opens only on the selected window, and only if sound was turned on for that
            // window.
            if (window.isSelected() && window.getPlayParam().isSoundOn()) {
                openSound();
            }
        } else {
            stopStart();
        }
    }
}
