/*
 * Base dialog fragment that has no title and enters with the bottom pop-up window animation. Views
 * are looked up in its root view, and the lookup returns null before the root exists.
 */
package hik.common.os.acshdintegratemodule.common;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.common.os.acshdintegratemodule.R;

/**
 * @title 底部dialog
 * @describe 底部dialog，将弹出动画从底部交互进入
 */
public abstract class BottomDialogFragment extends BaseDialogFragment {

    @Override protected <T extends View> T findViewById(int id) {
        if (getRootView() != null) {
            return getRootView().findViewById(id);
        } else {
            return null;
        }
    }

    @Override protected void initView() {
        super.initView();
        // The animation is set on the dialog's window after the base initView; if there is no
        // window, the animation is skipped.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.os_hchd_animation_bottom_popup);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so it applies to the dialog.
        setStyle(STYLE_NO_TITLE, R.style.os_hchd_style_right_dialog);
    }
}
