/*
 * Base dialog fragment that has no title, slides in with the right-side animation and pins its
 * window to the end edge.
 */
package hik.common.os.acshdintegratemodule.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.common.os.acshdintegratemodule.R;

/**
 * @title 侧面dialog 
 * @describe 将从侧面进入
 */

public abstract class RightDialogFragment extends BaseDialogFragment {
    @Override protected void initView() {
        super.initView();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.os_hchd_animation_right_popup);
        // END places the window on the right in left-to-right layouts and on the left in
        // right-to-left ones.
        window.setGravity(Gravity.END);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.os_hchd_style_right_dialog);
    }
}
