/*
 * Connects the grid fragment to its view and to the portal's Me page. The constructor builds the
 * view from the fragment's root view and child fragment manager, then registers itself on the view
 * so the view's Me button can reach it. Destroying it clears the shared SelectedResourceManager.
 */
package hik.common.os.acshdintegratemodule.retrieval;

import hik.business.hi.portal.service.IPortalService;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.acshdintegratemodule.common.resource.SelectedResourceManager;

/**
 * @Description: 主子Tab页面Presenter
 */
public class RetrievalMainTabPresenter extends BasePresenter implements MainTabContract.Presenter {

    private MainTabContract.MainTabView view;

    private RetrievalMainTabFragment fragment;

    public RetrievalMainTabPresenter(RetrievalMainTabFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.view = RetrievalMainTabViewModule.create(fragment.getRootView(), fragment.getChildFragmentManager(),fragment);
        this.view.setPresenter(this);
    }

    @Override
    public void onMeClick() {
        IPortalService iService = HiModuleManager.getInstance()
                .getNewObjectWithInterface(IPortalService.class);
        // Fetches a new IPortalService from HiModuleManager on each tap and opens the Me page from
        // whichever activity the framework reports as current.
        iService.startMePage(HiFrameworkApplication.getInstance().getCurrentActivity());
    }

    public void onFirstVisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the SelectedResourceManager singleton, so its selection does not outlive this
        // screen.
        SelectedResourceManager.getInstance().clear();
    }
}
