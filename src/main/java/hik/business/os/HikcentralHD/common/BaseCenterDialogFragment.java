/*
 * Base class for dialogs shown in the middle of the screen: it drops the title bar, applies the
 * shared dialog style and sets a popup window animation once the view is built.
 */
package hik.business.os.HikcentralHD.common;

import android.os.Bundle;
import android.view.Window;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;

/**
 * 中间弹窗
 */
public abstract class BaseCenterDialogFragment extends BaseDialogFragment {

    /**
     * Runs the base setup first, then sets the animation; if the dialog has no window yet, it
     * stops before the animation is applied.
     */
    @Override
    protected void initView() {
        super.initView();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.os_hchd_animation_bottom_popup);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle must run here in onCreate, before the dialog is created, for the no-title style
        // to take effect.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.os_hchd_style_right_dialog);
    }
}
