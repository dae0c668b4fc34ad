/*
 * Detail dialog for a custom label. In initData it builds a LabelDetailViewModule on the root view
 * and passes it, with this fragment, to a LabelDetailControl. onDestroy passes teardown on to that
 * control.
 */
package hik.common.os.acshdintegratemodule.map.view;

import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.control.LabelDetailControl;

/**
 * 自定义标注详情页面；
 */
public class LabelDetailDialogFragment extends ResourceDetailDialogFragment {

    private LabelDetailControl mLabelDetailControl;

    public static LabelDetailDialogFragment newInstance() {
        return new LabelDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_map_dialog_label_detail;
    }

    @Override
    protected void initData() {
        super.initData();

        LabelDetailViewModule viewModule = LabelDetailViewModule.newInstance(getRootView());
        mLabelDetailControl = new LabelDetailControl(this, viewModule);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The control is null if the fragment is destroyed before initData runs.
        if (mLabelDetailControl != null) {
            mLabelDetailControl.onDestroy();
        }
    }
}
