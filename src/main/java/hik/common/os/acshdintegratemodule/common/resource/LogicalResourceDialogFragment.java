/*
 * Shows a side dialog for choosing logical resources of the given LOGICAL_RESOURCE_TYPE, with a
 * mode number that picks the layout and window behaviour. newInstance stores the mode both in a
 * field and in the arguments; onCreate reads it back from the arguments, and getResourceId,
 * getLayoutHeight, onCreateView and onStart branch on it, with mode 4 getting its own layout,
 * full-screen flags and a sized window. initData builds a LogicalResourcePresenter from the same
 * arguments and asks it to load sites, and onDestroy hands teardown to it.
 */
package hik.common.os.acshdintegratemodule.common.resource;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;

/**
 * Description: 逻辑资源选择弹窗<br>
 */
public class LogicalResourceDialogFragment extends RightDialogFragment {
    private LogicalResourcePresenter presenter;
    private int mode;

    /**
     * The mode is set on the field right away and also put in the arguments, because arguments are
     * kept when the system recreates the fragment, while the field falls back to 0.
     */
    public static LogicalResourceDialogFragment newInstance(int from, LOGICAL_RESOURCE_TYPE logicalResourceType) {
        LogicalResourceDialogFragment fragment = new LogicalResourceDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setMode(from);
        bundle.putInt("from", from);
        bundle.putSerializable("type", logicalResourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected int getResourceId() {
        return (mode == 4) ? R.layout.os_hchd_acs_dialog_logical_resource_black : R.layout.os_hchd_acs_dialog_logical_resource;
    }

    @Override
    protected int getLayoutWidth() {
        // The dialog takes 36.6% of the screen width, so a 1920-pixel-wide screen gives (int)
        // 702.72 = 702 pixels.
        return (int) (ScreenUtil.getScreenWidth() * 0.366F);
    }

    @Override
    protected int getLayoutHeight() {
        // Mode 4 uses the full screen height; other modes subtract the status bar and navigation
        // bar heights.
        return (mode == 4) ? ScreenUtil.getScreenHeight() : ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtil.getNavigationBarHeight();
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created only once, from the arguments, but loadSite() runs on every
        // initData call.
        if (presenter == null) {
            int from = getArguments().getInt("from");
            LOGICAL_RESOURCE_TYPE mType = (LOGICAL_RESOURCE_TYPE) getArguments().getSerializable("type");
            presenter = new LogicalResourcePresenter(this, from, mType);
        }
        presenter.loadSite();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The field is passed as the default, so a fragment created without "from" in its
            // arguments keeps whatever mode was already set.
            mode = getArguments().getInt("from", mode);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (mode == 4) {
            // Window features only take effect before the window's content is set, so the no-title
            // request is made here rather than in onStart.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
            getDialog().getWindow();
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mode == 4) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Only mode 4 applies getLayoutWidth and getLayoutHeight to the window here;
                    // other modes leave the window size unchanged in this method.
                    window.setLayout(getLayoutWidth(), getLayoutHeight());
                }
            }
        }
    }
}
