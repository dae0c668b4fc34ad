/*
 * Base class for dialogs pinned to the right edge of the screen: it drops the title bar, applies
 * the shared dialog style and slides in with a right-side animation.
 */
package hik.business.os.HikcentralHD.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;

/**
 * @description: 右侧显示弹框
 */
public abstract class BaseRightDialogFragment extends BaseDialogFragment {

    @Override
    protected void initView() {
        // Runs the base setup, then sets animation and END gravity; it returns early if the window
        // is missing, leaving both unset.
        super.initView();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.os_hchd_animation_right_popup);
        window.setGravity(Gravity.END);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle has to run in onCreate, before the dialog is created, or the no-title style is
        // not used.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.os_hchd_style_right_dialog);
    }

}
