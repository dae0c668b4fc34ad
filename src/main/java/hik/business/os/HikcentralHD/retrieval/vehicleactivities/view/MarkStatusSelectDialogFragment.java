/*
 * Shows a mark-status selector in a dialog of full screen height minus the status bar and 36.6% of
 * the screen width. The starting selection of -1 is reapplied on each init, and the dialog closes
 * once a status is picked.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.MarkStatusSelectModule;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

/**
 * 认证状态
 */

public class MarkStatusSelectDialogFragment extends BaseRightDialogFragment implements MarkStatusSelectModule.OnMarkStatusSelectListener {
    private MarkStatusSelectModule selector;
    /**
     * Starting selection passed to setSelected on every init.
     */
    private int markStatus = -1;


    @Override
    protected void initData() {
        if (selector == null) {
            // The listener is attached only when the selector is created, so repeated inits keep
            // exactly one.
            selector = new MarkStatusSelectModule(getActivity(), getRootView());
            selector.setOnMarkStatusSelectListener(this);
        }
        selector.setSelected(markStatus);
    }

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }


    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_certification_results;
    }


    @Override
    public void onMarkStatusSelected(int status) {
        // The selected status is ignored here; selecting only closes the dialog.
        dismiss();
    }
}
