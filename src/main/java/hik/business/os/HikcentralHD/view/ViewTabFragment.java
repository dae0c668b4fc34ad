/*
 * Hosts the view tab by building one ViewTabPresenter over an externally supplied view and this
 * fragment's root view, then forwarding lifecycle events to it. Hide, show, pause and resume each
 * make the presenter refresh and report whether the tab is currently shown. setView must run
 * before initData, because the view is read only when the presenter is first built.
 */
package hik.business.os.HikcentralHD.view;

import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.view.presenter.ViewTabPresenter;
import hik.business.os.HikcentralHD.view.view.ViewTabView;
import hik.business.os.HikcentralMobile.core.base.BaseFragment;

public class ViewTabFragment extends BaseFragment {
    private ViewTabPresenter presenter;
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_view_tab;
    }

    @Override
    public void initData() {
        // The null check keeps a single presenter even if initData runs more than once.
        if (null == presenter) {
            ViewTabView viewTabView = ViewTabView.create(view, getRootView());
            presenter = new ViewTabPresenter(this, viewTabView);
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenter != null) {
            // The presenter refreshes on both hide and show, and then learns the new visibility.
            presenter.refresh();
            presenter.setVisible(!hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) presenter.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false for a hidden fragment, so a hidden tab that resumes stays inactive
        // until onHiddenChanged reports it shown.
        if (isVisible() && presenter != null) {
            presenter.refresh();
            presenter.setVisible(true);
        }
    }
}
