/*
 * Collects a person's name or card number in a right-side dialog about 37% of the screen wide. The
 * text set through setName is kept until initData builds the presenter, and initData then shows
 * the text and closes the dialog once the presenter reports a selection.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter.TextPresenter;

/**
 * 输入人员姓名或卡号的Dialog
 */

public class InputNameDialogFragment extends RightDialogFragment {
    private TextPresenter presenter;
    private String name = "";

    public void setName(String name) {
        this.name = name;
        if (null != presenter) {
            presenter.showText(name);
        }
    }

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtil.getTitleBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        return (int) (ScreenUtil.getScreenWidth() * 0.366f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_dialog_name_input;
    }

    @Override
    protected void initData() {
        if (null == presenter) {
            presenter = new TextPresenter(getActivity(), getRootView());
        }
        presenter.showText(name);
        // A new listener is attached on every initData call and replaces the earlier one. It
        // ignores the id it receives and only dismisses the dialog.
        presenter.setListener(new TextPresenter.TextSelectListener() {
            @Override
            public void onTextSelected(String id) {
                InputNameDialogFragment.this.dismiss();
            }
        });
    }
}
