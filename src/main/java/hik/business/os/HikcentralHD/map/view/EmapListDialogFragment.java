/*
 * Opens the map list as a right-side panel of the width the map grid cells are sized for, and lets
 * EmapListControl drive an EmapListViewModule built on this dialog's root view.
 */
package hik.business.os.HikcentralHD.map.view;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.map.control.EmapListControl;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;

public class EmapListDialogFragment extends BaseRightDialogFragment {

	public static final String KEY_SITE = "site";
	private EmapListControl mEmapListControl;

	public static EmapListDialogFragment newInstance() {
		return new EmapListDialogFragment();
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
		return R.layout.os_hchd_map_dialog_emap_list;
	}

	@Override
	protected void initData() {
		super.initData();
        EmapListViewModule resourceListViewModule = EmapListViewModule.newInstance(getRootView());
		// The control receives both this dialog and the view module and supplies the data shown in
		// it.
		mEmapListControl = new EmapListControl(this, resourceListViewModule);

	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null only if initData never ran.
		if (mEmapListControl != null) {
			mEmapListControl.onDestroy();
		}
	}
}
