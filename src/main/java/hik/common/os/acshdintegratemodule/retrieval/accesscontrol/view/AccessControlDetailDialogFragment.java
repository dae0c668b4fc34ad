/*
 * Shows one access control record in a right-side dialog that is as tall as the screen below the
 * status bar and about 61% of the screen wide. The record can arrive before or after the presenter
 * exists. setSwipeRecord stores it and forwards it if a presenter is present, and initData builds
 * the presenter once and shows any stored record. onDetach unregisters the presenter's observers
 * and clears it, so a later initData builds a fresh one.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import androidx.fragment.app.FragmentManager;

import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.RightDialogFragment;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter.PersonDetailPresenter;

/**
 * 门禁卡刷卡记录Dialog
 */

public class AccessControlDetailDialogFragment extends RightDialogFragment {
    PersonDetailPresenter detailPresenter;
    private AccessControlRecord swipeRecord;

    public void setSwipeRecord(AccessControlRecord swipeRecord) {
        this.swipeRecord = swipeRecord;
        if (detailPresenter != null) {
            detailPresenter.showRecord(swipeRecord);
        }
    }

    @Override
    protected int getLayoutHeight() {
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        // For a 1920-pixel-wide screen this gives (int)(1920 × 0.614) = 1178 pixels, since the
        // cast drops the fraction.
        return (int) (ScreenUtil.getScreenWidth() * 0.614f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_dialog_card_swipe_record_detail;
    }

    @Override
    protected void initData() {
        if (null == detailPresenter) {
            detailPresenter = new PersonDetailPresenter(getActivity(), getRootView());
            if (swipeRecord != null) {
                detailPresenter.showRecord(swipeRecord);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detailPresenter.unregisterObservers();
        detailPresenter = null;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
