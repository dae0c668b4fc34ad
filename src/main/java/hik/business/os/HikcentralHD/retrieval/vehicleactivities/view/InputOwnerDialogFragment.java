/*
 * Shows an owner-name input in a dialog of full screen height minus the status bar and 36.6% of
 * the screen width. It starts with an empty name and closes as soon as a name is entered.
 */
package hik.business.os.HikcentralHD.retrieval.vehicleactivities.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.vehicleactivities.presenter.OwnerInputModule;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

/**
 * 车主姓名
 */

public class InputOwnerDialogFragment extends BaseRightDialogFragment {
    private OwnerInputModule ownerInput;

    /**
     * Starting name, pushed into the input on every init.
     */
    private String owner = "";




    @Override
    protected void initData() {
        if (ownerInput == null) {
            // Created only on the first init, so the same module and its views serve later inits.
            ownerInput = new OwnerInputModule(getActivity(), getRootView());
        }
        ownerInput.setOwner(owner);
        ownerInput.setOnOwnerInputListener(new OwnerInputModule.OnOwnerInputListener() {
            @Override
            public void onOwnerInput(String owner) {
                // The entered name is not kept here; the callback only closes the dialog.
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
        return R.layout.os_hchd_dialog_name_input;
    }
}
