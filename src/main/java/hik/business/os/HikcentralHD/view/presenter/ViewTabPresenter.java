/*
 * Handles the view tab's entries: each opens another screen, and the public or private choice is
 * passed through the session store. One entry opens the portal's Me page instead. No lists load
 * here; the visible flag is only stored for the caller to read back.
 */
package hik.business.os.HikcentralHD.view.presenter;

import android.content.Intent;

import hik.business.hi.portal.service.IPortalService;
import hik.business.os.HikcentralHD.view.ViewTabFragment;
import hik.business.os.HikcentralHD.view.view.FavoriteDetailActivity;
import hik.business.os.HikcentralHD.view.view.ViewDetailActivity;
import hik.business.os.HikcentralHD.view.view.ViewTabView;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;

/**
 * 视图tab的Presenter：打开公共/私有视图或收藏页面
 */
public class ViewTabPresenter {

    /**
     * Values stored under "viewType"; ViewDetailPresenter titles any value other than
     * VIEW_TYPE_PRIVATE as public.
     */
    public static final int VIEW_TYPE_PUBLIC = 0;
    public static final int VIEW_TYPE_PRIVATE = 1;

    private final ViewTabFragment fragment;
    private ViewTabView view;
    private boolean visible;

    public ViewTabPresenter(ViewTabFragment fragment, ViewTabView view) {
        this.fragment = fragment;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * The entries are fixed; the lists themselves load in the screens they open, so a refresh only
     * makes sure the tab's content is shown.
     */
    public void refresh() {
        if (view != null) {
            view.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void setVisible(boolean visible) {
        // Only stored; nothing in this class acts on the flag.
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void onMeClick() {
        // Resolves the portal service through the module manager and opens Me on the framework's
        // current activity, not on this fragment's.
        IPortalService service = HiModuleManager.getInstance().getNewObjectWithInterface(IPortalService.class);
        service.startMePage(HiFrameworkApplication.getInstance().getCurrentActivity());
    }

    public void openView(int viewType) {
        // Does nothing when the fragment is detached, since the Intent needs a context.
        if (fragment.getActivity() == null) {
            return;
        }
        // Stored before the activity starts, so the detail screen finds the choice when it is
        // created.
        SessionStore.getInstance().put("viewType", viewType);
        fragment.startActivity(new Intent(fragment.getActivity(), ViewDetailActivity.class));
    }

    public void openFavorites() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.startActivity(new Intent(fragment.getActivity(), FavoriteDetailActivity.class));
    }

    public void onDestroy() {
        // Drops the view so later refresh calls do nothing.
        view = null;
    }
}
