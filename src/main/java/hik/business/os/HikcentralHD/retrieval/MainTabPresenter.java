/*
 * Presenter for the investigation main tab: it lazily builds the retrieval-type grid view module
 * from the fragment's root view and child fragment manager, and answers the title bar's me tap by
 * opening the portal me page.
 */
package hik.business.os.HikcentralHD.retrieval;

import hik.business.hi.portal.service.IPortalService;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;

/**
 * 调查主页面Presenter：首次可见时建立检索类型宫格，标题栏"我的"打开portal的我的页面
 */
public class MainTabPresenter extends BasePresenter implements RetrievalMainContract.ContractPresenter {

    private final RetrievalMainTabFragment fragment;
    private RetrievalMainTabViewModule view;

    public MainTabPresenter(RetrievalMainTabFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    /**
     * The grid is built from the fragment's root view, so it runs once the view exists.
     */
    public void loadData() {
        // The null check means repeated calls, for example each time the tab becomes visible,
        // build the grid and bind this presenter only once.
        if (view == null) {
            view = RetrievalMainTabViewModule.create(fragment.getRootView(), fragment.getChildFragmentManager(), fragment);
            view.setPresenter((RetrievalMainContract.ContractPresenter) this);
        }
    }

    @Override
    public void onMeClick() {
        IPortalService service = HiModuleManager.getInstance().getNewObjectWithInterface(IPortalService.class);
        service.startMePage(HiFrameworkApplication.getInstance().getCurrentActivity());
    }
}
