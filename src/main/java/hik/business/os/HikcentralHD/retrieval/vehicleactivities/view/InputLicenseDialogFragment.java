/*
 * Shows a plate-number input in a dialog of full screen height minus the status bar and 36.6% of
 * the screen width. It starts with an empty plate and the flag off, and it closes when the input
 * reports that it has finished.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.PlateInputModule;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

/**
 * 车牌号码
 */

public class InputLicenseDialogFragment extends BaseRightDialogFragment {

    private PlateInputModule plateInput;

    /**
     * Starting values handed to PlateInputModule.setPlate; the flag fills the argument the search
     * screen uses for isFullSearch.
     */
    private String plate = "";
    private boolean plateFlag = false;

    @Override
    protected void initData() {
        if (plateInput == null) {
            // The input module is reused across inits, while the plate and flag are reapplied
            // every time.
            plateInput = new PlateInputModule(getActivity(), getRootView());
        }
        plateInput.setPlate(plate, plateFlag);
        // A new finish listener is set on every init, replacing the earlier one; finishing only
        // dismisses the dialog.
        plateInput.setOnInputFinishListener(new PlateInputModule.OnInputFinishListener() {
            @Override
            public void onFinish() {
                dismiss();
            }
        });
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
        return R.layout.os_hchd_dialog_plate_num_input;
    }
}
