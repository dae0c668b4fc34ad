/*
 * Hosts the matched-pictures person page by building a MatchedPicturesPersonView over the root
 * view and a MatchedPicturesPersonPresenter over that view. The presenter's destroy is called when
 * the activity is destroyed.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch;

import android.os.Bundle;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.retrieval.personsearch.presenter.facepicture.MatchedPicturesPersonPresenter;
import hik.business.os.HikcentralHD.retrieval.personsearch.view.facepicture.MatchedPicturesPersonView;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;

public class MatchedPicturesPersonActivity extends BaseActivity {
    private MatchedPicturesPersonView view;
    private MatchedPicturesPersonPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_activity_matched_pictures_person;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The view is built first because the presenter takes it as an argument.
        view = MatchedPicturesPersonView.create(this, getRootView());
        presenter = new MatchedPicturesPersonPresenter(this, view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
