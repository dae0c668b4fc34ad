/*
 * Base for detail dialogs shown as a left-side floating panel. The panel is 322dp wide and fills
 * the screen height minus the status bar and 74dp. It sits 10dp from the start edge and 64dp from
 * the top, uses a popup animation, and does not dim what is behind it. Subclasses supply content
 * through BaseDialogFragment.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;

public abstract class ResourceDetailDialogFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutHeight() {
        // Example: on a 2000px screen with a 50px status bar at density 2, 74dp is 148px, so the
        // height is 1802px.
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtil.dp2px(getContext(), 74);
    }

    @Override
    protected int getLayoutWidth() {
        return ScreenUtil.dp2px(getContext(), 322);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after the dialog exists, since it edits that dialog's window gravity, offsets and
        // animation.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.os_hchd_animation_left_popup);
        WindowManager.LayoutParams params = window.getAttributes();
        // With START|TOP gravity, x and y are offsets from the start and top edges.
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = ScreenUtil.dp2px(getContext(), 10);
        params.y = ScreenUtil.dp2px(getContext(), 64);
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because a DialogFragment style must be chosen before its dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.os_hchd_style_custom_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the window is showing, so the content behind the panel stays fully
        // visible.
        getDialog().getWindow().setDimAmount(0);
    }
}
