/*
 * Hosts the resource tab. setTitleView wires the title bar buttons. On its first run, initData
 * builds the tab view and a LogicalResourcePresenter, subscribes to TitleBarController and points
 * the presenter at the login user's root area. setTitleView must come before initData, because the
 * tab view looks up the select button in the title view. Lifecycle calls are passed on to the
 * presenter, and onDestroy unsubscribes and drops it, so a later initData would build a fresh one.
 */
package hik.business.os.HikcentralHD.logicalresource;

import android.view.View;

import hik.business.hi.portal.service.IPortalService;
import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.logicalresource.common.manager.TitleBarController;
import hik.business.os.HikcentralMobile.logicalresource.presenter.LogicalResourcePresenter;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.Observable;
import java.util.Observer;

/**
 * 资源tab：标题栏由菜单代理传入（"我的"按钮打开portal的我的页面，"选择"进入多选）；
 * 页面为登录用户根区域下的资源，由 LogicalResourcePresenter 加载。
 */
public class LogicalResourceTabFragment extends BaseTabFragment implements Observer {

    private View titleView;
    private LogicalResourceTabView resourceView;
    private LogicalResourcePresenter presenter;

    public void setTitleView(View titleView) {
        this.titleView = titleView;
        View meImage = titleView.findViewById(R.id.title_me_image);
        meImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.APP_TITLEBAR_ME);
                IPortalService service = HiModuleManager.getInstance().getNewObjectWithInterface(IPortalService.class);
                service.startMePage(HiFrameworkApplication.getInstance().getCurrentActivity());
            }
        });
        titleView.findViewById(R.id.title_select_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // Toggles from the view's current state: when selection is off this turns it
                    // on, and when it is on this turns it off.
                    presenter.setSelectMode(!resourceView.isSelectionEnabled());
                }
            }
        });
    }

    public View getTitleView() {
        return titleView;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_fragment_logical_resource_tab;
    }

    @Override
    protected void initData() {
        // The null check keeps repeated initData calls from building a second presenter and
        // subscribing twice.
        if (presenter == null) {
            resourceView = new LogicalResourceTabView(titleView, getRootView());
            presenter = new LogicalResourcePresenter(this, resourceView, null);
            TitleBarController.getInstance().addObserver(this);
            // Resources are limited to the root area of the user logged in when the tab is first
            // built.
            presenter.setArea(OSBServer.getLoginUser().getRootArea());
            resourceView.refresh();
        }
    }

    /** The title bar leaves select mode when told to (CANCEL). */
    @Override
    public void update(Observable o, Object arg) {
        // Any notification from the title bar ends select mode; arg is not read.
        if (presenter != null) {
            presenter.setSelectMode(false);
        }
    }

    /** The tab is a page of the main screen, which stays open when the presenter goes back. */
    @Override
    public void goBack() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes only while the tab is the visible page.
        if (presenter != null && isFragmentVisible()) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The observer is removed, so the title bar stops holding this fragment once it is
            // destroyed.
            TitleBarController.getInstance().deleteObserver(this);
            presenter.onDestroy();
            presenter = null;
        }
    }
}
