/*
 * Shows one face match record in a right-side dialog, pairing a MatchedPicturesDetailView with a
 * MatchedPicturesDetailPresenter. The record can be supplied before or after the dialog's view
 * exists, and it reaches the presenter either way.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.facepicture.MatchedPicturesDetailPresenter;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture.MatchedPicturesDetailView;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.personanalysisbusiness.domian.OSPFaceMatchRecordEntity;

public class MatchedPicturesDetailDialogFragment extends BaseRightDialogFragment {
    private MatchedPicturesDetailView view;
    private MatchedPicturesDetailPresenter presenter;
    private OSPFaceMatchRecordEntity matchRecord;

    /**
     * When called before initView, the record is only stored, and initView hands it to the
     * presenter later. When called afterwards, it is forwarded at once.
     */
    public void setMatchRecord(OSPFaceMatchRecordEntity record) {
        matchRecord = record;
        if (presenter != null) {
            presenter.setRecord(record);
        }
    }

    @Override
    protected int getLayoutHeight() {
        // Fills the usable height: the screen height minus the status bar and the navigation bar.
        return ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtil.getNavigationBarHeight();
    }

    @Override
    protected int getLayoutWidth() {
        // 61.4% of the screen width, truncated; on a 2000 px wide screen, (int)(1228.0) gives
        // 1228.
        return (int) (ScreenUtil.getScreenWidth() * 0.614f);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_matched_pictures_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        view = MatchedPicturesDetailView.create(getActivity(), getRootView());
        presenter = new MatchedPicturesDetailPresenter(getActivity(), view);
        if (matchRecord != null) {
            presenter.setRecord(matchRecord);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
