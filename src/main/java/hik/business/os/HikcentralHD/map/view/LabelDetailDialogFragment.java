/*
 * Dialog showing a label's details. Its initData wraps the root view in a LabelDetailViewModule
 * and gives both the fragment and that module to a LabelDetailControl, which is then told in
 * onDestroy when the dialog goes away.
 */
package hik.business.os.HikcentralHD.map.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.control.LabelDetailControl;

public class LabelDetailDialogFragment extends ResourceDetailDialogFragment {
    private LabelDetailControl mLabelDetailControl;

    public static LabelDetailDialogFragment newInstance() {
        return new LabelDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_map_dialog_label_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        LabelDetailViewModule labelDetailViewModule = LabelDetailViewModule.newInstance(getRootView());
        mLabelDetailControl = new LabelDetailControl(this, labelDetailViewModule);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The control is created in initData, so the null check covers a destroy that comes before
        // it.
        if (null != mLabelDetailControl) {
            mLabelDetailControl.onDestroy();
        }
    }

}
