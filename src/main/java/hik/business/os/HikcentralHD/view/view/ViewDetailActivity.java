/*
 * Detail screen that reads the view type stored under "viewType" in the session store and passes
 * it, with this activity, to ViewDetailPresenter. Listener and data setup are left empty.
 */
package hik.business.os.HikcentralHD.view.view;

import android.os.Bundle;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.view.presenter.ViewDetailPresenter;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;

public class ViewDetailActivity extends BaseActivity {
    private ViewDetailPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_view_detail_layout;
    }

    @Override
    protected void initView() {
        // An Integer must be stored under "viewType" before this activity starts, because the cast
        // unboxes it.
        int type = (Integer) SessionStore.getInstance().get("viewType");
        presenter = new ViewDetailPresenter(this, type);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
