/*
 * Connects RetrievalTabFragment to its RetrievalTabView. The constructor builds the view from the
 * fragment's root view and child fragment manager and registers itself as the view's presenter. A
 * Me tap opens the portal Me page from the current activity, and destroy clears the shared
 * SelectedResourceManager.
 */
package hik.common.os.acshdintegratemodule.retrieval;

import hik.business.hi.portal.service.IPortalService;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.acshdintegratemodule.common.resource.SelectedResourceManager;

/**
 * @Description: 菜单Presenter
 */
public class RetrievalTabPresenter extends BasePresenter implements TabContract.Presenter {

    private TabContract.TabView view;

    private RetrievalTabFragment fragment;

    public RetrievalTabPresenter(RetrievalTabFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
        // The child fragment manager is used because the pager's fragments are nested inside this
        // fragment.
        this.view = RetrievalTabView.create(fragment.getRootView(), fragment.getChildFragmentManager());
        this.view.setPresenter(this);
    }

    @Override
    public void onMeClick() {
        IPortalService iService = HiModuleManager.getInstance()
                .getNewObjectWithInterface(IPortalService.class);
        iService.startMePage(HiFrameworkApplication.getInstance().getCurrentActivity());
    }

    public void onFirstVisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SelectedResourceManager.getInstance().clear();
    }
}
