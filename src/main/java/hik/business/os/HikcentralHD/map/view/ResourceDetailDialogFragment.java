/*
 * Base for map resource detail dialogs: a title-less, undimmed panel pinned near the top-start
 * corner and slid in with a left popup animation. Subclasses supply the content while this class
 * fixes the size and position.
 */
package hik.business.os.HikcentralHD.map.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

public abstract class ResourceDetailDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.os_hchd_style_custom_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setDimAmount(0f);
    }

    @Override
    protected int getLayoutHeight() {
        // Fills the screen height below the status bar, less 74dp. For example, a 1600px screen
        // with a 50px status bar, where 74dp is 148px, gives 1600 - 50 - 148 = 1402px.
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight()
                - ScreenUtil.dip2px(getContext(), 74);
    }

    @Override
    protected int getLayoutWidth() {
        return ScreenUtil.dip2px(getContext(), 322);
    }

    @Override
    protected void initView() {
        super.initView();
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.os_hchd_animation_left_popup);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // START|TOP gravity makes x and y offsets from the top-start corner: 10dp in and 64dp
        // down.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = ScreenUtil.dip2px(getContext(), 10);
        layoutParams.y = ScreenUtil.dip2px(getContext(), 64);
        window.setAttributes(layoutParams);
    }
}
