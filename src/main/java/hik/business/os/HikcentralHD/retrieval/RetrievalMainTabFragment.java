/*
 * Shows the retrieval tab's layout and owns a MainTabPresenter for it. The presenter is created
 * once in initData, told to load data the first time the fragment becomes visible, and released in
 * onDestroy. The tab view is set from outside, and RetrievalMainTabViewModule reads it to find the
 * Me icon.
 */
package hik.business.os.HikcentralHD.retrieval;

import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;

public class RetrievalMainTabFragment extends BaseTabFragment {

    private View tabView;
    private MainTabPresenter presenter;

    public View getTabView() {
        return tabView;
    }

    public void setTabView(View tabView) {
        this.tabView = tabView;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_retrieval_main_tab;
    }


    @Override
    protected void initData() {
        super.initData();
        // The null check keeps one presenter if initData runs again.
        if (presenter == null) {
            presenter = new MainTabPresenter(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Assumes initData has already created the presenter.
        presenter.loadData();
    }
}
