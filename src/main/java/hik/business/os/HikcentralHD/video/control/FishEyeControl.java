/*
 * Turns fisheye correction on and off for one play window and passes touch gestures to the player
 * while it is on. open asks the player to start correction at the sub-window's current size. Only
 * if the player accepts does it lay a full-size gesture view over the window and register itself
 * as that view's listener. The gesture view's presence is the open flag. Gestures then arrive as
 * onPtzMove and onZoomChanged and go straight to the player. close undoes open in reverse order,
 * and each successful open is matched by exactly one guard release.
 */
package hik.business.os.HikcentralHD.video.control;

import android.widget.RelativeLayout;

import hik.business.os.HikcentralHD.video.view.component.window.FishEyeCorrectGestureView;
import hik.business.os.HikcentralHD.video.view.component.window.SubWindow;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;

/**
 * 鱼眼矫正：播放器按窗口大小打开矫正，窗口上盖一层手势视图，单指拖动转到手指所在的点，
 * 双指缩放，交给播放器。打开期间窗口功能占用触摸。
 */
public class FishEyeControl implements FishEyeCorrectGestureView.OnFishEyeGestureListener {
    private final PlayWindow window;
    private FishEyeCorrectGestureView gestureView;

    public FishEyeControl(PlayWindow window) {
        this.window = window;
    }

    /**
     * Open means a gesture view is attached; a refused open or a close leaves it null.
     */
    public boolean isOpen() {
        return gestureView != null;
    }

    /** A player that refuses the correction leaves it closed. */
    public void open() {
        SubWindow subWindow = window.getSubWindow();
        OSVPlayer player = window.getPlayer();
        if (player == null || !player.fecCorrect_Open(subWindow.getWidth(), subWindow.getHeight(), new XCError())) {
            return;
        }
        gestureView = new FishEyeCorrectGestureView(subWindow.getContext());
        subWindow.addView(gestureView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        gestureView.setOnFishEyeGestureListener(this);
        ControlStateGuard.setActive(true);
    }

    public void close() {
        // Closing twice, or after a refused open, does nothing, so ControlStateGuard is cleared
        // only after an open that succeeded.
        if (gestureView == null) {
            return;
        }
        // The listener is detached before the view leaves the window, so a gesture still queued on
        // the view no longer reaches this control.
        gestureView.setOnFishEyeGestureListener(null);
        window.getSubWindow().removeView(gestureView);
        gestureView = null;
        OSVPlayer player = window.getPlayer();
        if (player != null) {
            player.fecCorrect_Close();
        }
        ControlStateGuard.setActive(false);
    }

    @Override
    public void onPtzMove(float startX, float startY, float endX, float endY) {
        OSVPlayer player = window.getPlayer();
        if (player != null) {
            XCPoint point = new XCPoint();
            point.x = endX;
            point.y = endY;
            // Errors are dropped: a fresh XCError is passed in and never read, and the same holds
            // for the zoom call below.
            player.fecCorrect_3DRotate_Position(point, new XCError());
        }
    }

    @Override
    public void onZoomChanged(float scale) {
        OSVPlayer player = window.getPlayer();
        if (player != null) {
            player.fecCorrect_3DRotate_Scale(scale, new XCError());
        }
    }
}
