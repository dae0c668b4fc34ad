/*
 * Side dialog for entering a name, sized like the other filter dialogs. It keeps the name given by
 * setName, creates a TextPresenter on its root view on the first initData, shows the stored name,
 * and closes once the presenter reports confirmed text.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter.TextPresenter;

public class NameInputDialog extends RightDialogFragment {

	private TextPresenter presenter;
	/**
	 * Starts empty, so initData has text to show even when setName was never called.
	 */
	private String name = "";

	/**
	 * The name is stored and initData shows it. Once the presenter exists it also goes straight to
	 * the presenter.
	 */
	public void setName(String name) {
		this.name = name;
		if (presenter != null) {
			presenter.showText(name);
		}
	}

	@Override
	protected int getLayoutHeight() {
		// Screen height minus the status and navigation bars, e.g. 1200 - 48 - 96 = 1056 px.
		return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtil.getNavigationBarHeight();
	}

	@Override
	protected int getLayoutWidth() {
		// Truncated 36.6% of the screen width: 1920 px gives 702.72, so 702.
		return (int) (ScreenUtil.getScreenWidth() * 0.366f);
	}

	@Override
	protected int getResourceId() {
		return R.layout.os_hchd_acs_dialog_name_input;
	}

	@Override
	protected void initData() {
		if (presenter == null) {
			presenter = new TextPresenter(getActivity(), getRootView());
		}
		presenter.showText(name);
		// The listener is set on every initData call; the confirmed text is not read here, and
		// only the dialog is closed.
		presenter.setListener(new TextPresenter.TextSelectListener() {
			@Override
			public void onTextSelected(String text) {
				dismiss();
			}
		});
	}

}
