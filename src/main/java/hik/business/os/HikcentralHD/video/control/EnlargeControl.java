/*
 * Digital zoom for one play window. open lays a full-size gesture view over the sub window,
 * centers the region and sets ControlStateGuard active. Pinch and drag callbacks update the scale
 * and center, and apply turns them into a region rectangle for the player's electric zoom. close
 * removes the view, ends the player's zoom and clears the active flag.
 */
package hik.business.os.HikcentralHD.video.control;

import android.widget.RelativeLayout;

import hik.business.os.HikcentralHD.video.view.component.window.EnlargeGestureView;
import hik.business.os.HikcentralHD.video.view.component.window.SubWindow;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCRect;

/**
 * 电子放大：在窗口上盖一层手势视图，双指缩放（1~8 倍）和拖动决定放大的区域，交给播放器显示。
 * 打开期间窗口功能占用触摸。
 */
public class EnlargeControl implements EnlargeGestureView.OnEnlargeGestureListener {
    private final PlayWindow window;
    private EnlargeGestureView gestureView;
    /**
     * The zoom factor and the region center are in sub window pixels; open resets them to 1 and to
     * the window center.
     */
    private float scale = 1.0f;
    private float centerX;
    private float centerY;

    public EnlargeControl(PlayWindow window) {
        this.window = window;
    }

    public boolean isOpen() {
        return gestureView != null;
    }

    public void open() {
        SubWindow subWindow = window.getSubWindow();
        gestureView = new EnlargeGestureView(subWindow.getContext());
        subWindow.addView(gestureView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        gestureView.setOnEnlargeGestureListener(this);
        scale = 1.0f;
        centerX = subWindow.getWidth() / 2f;
        centerY = subWindow.getHeight() / 2f;
        ControlStateGuard.setActive(true);
    }

    public void close() {
        // Closing when not open does nothing, and the active flag is left untouched.
        if (gestureView == null) {
            return;
        }
        gestureView.setOnEnlargeGestureListener(null);
        window.getSubWindow().removeView(gestureView);
        gestureView = null;
        OSVPlayer player = window.getPlayer();
        if (player != null) {
            // With no player the zoom isn't ended on the player, but the view and the flag are
            // still cleared.
            player.closeElectricZoom();
        }
        ControlStateGuard.setActive(false);
    }

    @Override
    public void onZoom(float focusX, float focusY, float scale) {
        this.scale = scale;
        centerX = focusX;
        centerY = focusY;
        apply();
    }

    /** The picture follows the finger, so the shown region moves the other way. */
    @Override
    public void onDrag(float offsetX, float offsetY) {
        // Dividing by scale turns a finger move into region pixels: at scale 2, a 40-pixel drag
        // shifts the center by 20.
        centerX -= offsetX / scale;
        centerY -= offsetY / scale;
        apply();
    }

    /** Shows the region of the window scale times smaller than it, kept inside the window. */
    private void apply() {
        OSVPlayer player = window.getPlayer();
        // Without a player the gesture values are kept, and they are used on the next gesture.
        if (player == null) {
            return;
        }
        // At scale 1 or below the whole picture is shown, and the gesture view stays open.
        if (scale <= 1.0f) {
            player.closeElectricZoom();
            return;
        }
        float width = window.getSubWindow().getWidth();
        float height = window.getSubWindow().getHeight();
        float regionWidth = width / scale;
        float regionHeight = height / scale;
        // Clamping keeps the region inside the window: a width of 800 at scale 2 gives a region
        // 400 wide, and a center of 100 gives left = max(0, min(-100, 400)) = 0.
        float left = Math.max(0, Math.min(centerX - regionWidth / 2, width - regionWidth));
        float top = Math.max(0, Math.min(centerY - regionHeight / 2, height - regionHeight));
        // The center is written back from the clamped region (200 in that example), so later drags
        // start from where the region really is.
        centerX = left + regionWidth / 2;
        centerY = top + regionHeight / 2;
        XCRect whole = new XCRect();
        whole.size.width = width;
        whole.size.height = height;
        XCRect region = new XCRect();
        region.origin.x = left;
        region.origin.y = top;
        region.size.width = regionWidth;
        region.size.height = regionHeight;
        // The whole window and the region are both given in sub window pixels.
        player.electricZoom(whole, region, new XCError());
    }
}
