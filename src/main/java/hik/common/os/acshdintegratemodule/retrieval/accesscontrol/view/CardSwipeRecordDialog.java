/*
 * A full-height dialog that shows the details of one access control record through a
 * PersonDetailPresenter bound to its root view. A record can be set before or after the presenter
 * exists. setRecord always stores it and forwards it only while a presenter is present, and
 * initData shows the stored record when it creates the presenter. onDetach unregisters the
 * presenter's observers and drops it, so the next initData builds a new one.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.business.os.HikcentralMobile.core.base.BaseDialogFragment;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter.PersonDetailPresenter;

public class CardSwipeRecordDialog extends BaseDialogFragment {

    PersonDetailPresenter presenter;

    private AccessControlRecord record;

    public CardSwipeRecordDialog() {
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_dialog_card_swipe_record_detail;
    }

    @Override
    protected void initData() {
        if (presenter == null) {
            presenter = new PersonDetailPresenter(getActivity(), getRootView());
            if (record != null) {
                presenter.showRecord(record);
            }
        }
    }

    @Override
    protected int getLayoutWidth() {
        // Uses 61.4% of the screen width. On a screen 1080 pixels wide this gives 663.12, which
        // the int cast truncates to 663.
        return (int) (ScreenUtil.getScreenWidth() * 0.614f);
    }

    @Override
    protected int getLayoutHeight() {
        // Fills the screen height minus the status bar.
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    public void setRecord(AccessControlRecord record) {
        this.record = record;
        if (presenter != null) {
            presenter.showRecord(record);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.unregisterObservers();
        presenter = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
