/*
 * Hosts the pager-based retrieval tabs. initData creates one RetrievalTabPresenter, which builds
 * the tab view, and first visibility and destroy are forwarded to it.
 */
package hik.common.os.acshdintegratemodule.retrieval;

import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;
import hik.common.os.acshdintegratemodule.R;

/**
 * 菜单Fragment
 */
public class RetrievalTabFragment extends BaseTabFragment {

    private RetrievalTabPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_fragment_retrieval_tab;
    }

    @Override
    protected void initData() {
        super.initData();
        // The null check keeps a single presenter across repeated initData calls.
        if (presenter == null) {
            presenter = new RetrievalTabPresenter(this);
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
        presenter.onFirstVisible();
    }
}
