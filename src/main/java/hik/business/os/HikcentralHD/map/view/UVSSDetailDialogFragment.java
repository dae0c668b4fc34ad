/*
 * Dialog for a UVSS resource's details. It builds a UVSSDetailViewModule over the root view and a
 * UVSSDetailControl in initData, then passes the fragment's resume, stop and destroy callbacks on
 * to that control.
 */
package hik.business.os.HikcentralHD.map.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.control.UVSSDetailControl;

public class UVSSDetailDialogFragment extends ResourceDetailDialogFragment {

    private UVSSDetailControl mUVSSDetailControl;

    public static UVSSDetailDialogFragment newInstance() {
        UVSSDetailDialogFragment fragment = new UVSSDetailDialogFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_map_dialog_uvss_detail;
    }

    @Override
    protected void initData() {
        super.initData();

        UVSSDetailViewModule viewModule = UVSSDetailViewModule.newInstance(getRootView());
        // The control exists only after initData, so the lifecycle methods below have to handle it
        // being null.
        mUVSSDetailControl = new UVSSDetailControl(this, viewModule);
    }

    @Override
    public void onDestroy() {
        // The superclass callback runs first, then the control's matching callback.
        super.onDestroy();
        if (mUVSSDetailControl != null) {
            mUVSSDetailControl.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUVSSDetailControl != null) {
            mUVSSDetailControl.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mUVSSDetailControl != null) {
            mUVSSDetailControl.onStop();
        }
    }
}
