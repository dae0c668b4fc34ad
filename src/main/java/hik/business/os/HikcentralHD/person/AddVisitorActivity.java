/*
 * Hosts the visitor-entry screen in the same way as the staff screen. It clears the photo bitmap
 * cache, resets the add-person cache, and builds a VisitorView driven by a VisitorPresenter, which
 * receives activity results, back presses and destruction.
 */
package hik.business.os.HikcentralHD.person;

import android.content.Intent;
import android.os.Bundle;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.person.presenter.VisitorPresenter;
import hik.business.os.HikcentralHD.person.view.VisitorView;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;

public class AddVisitorActivity extends BaseActivity {

    private VisitorView visitorView;
    private VisitorPresenter visitorPresenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_activity_add_visitor;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        PhotoBitmapCache.getInstance().clear();
        // The caches are reset before the view exists so that no earlier entry leaks in.
        AddPersonCache.getInstance().reset();
        visitorView = VisitorView.create(this, getRootView());
        visitorPresenter = new VisitorPresenter(this, visitorView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        visitorPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        visitorPresenter.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike the staff screen, destroy resets the add-person cache rather than clearing the
        // photo cache, and it does so before the presenter's own onDestroy runs.
        AddPersonCache.getInstance().reset();
        visitorPresenter.onDestroy();
    }
}
