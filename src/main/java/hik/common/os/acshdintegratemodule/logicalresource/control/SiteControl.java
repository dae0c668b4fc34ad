/*
 * Drives the logical-resource title bar as a SelectionPresenter, turning its button callbacks into
 * TitleBarAction posts on TitleBarEvent, which LogicalResourceTabControl handles. It shows the
 * current site's name and enables search only when a site is set. It updates the selection count
 * from SelectionHolder whenever ResourceTypeNotifier fires, and clears the selection on pause and
 * on every PlayStateNotifier notice. cancel marks a pending reset that the next onResume applies
 * by disabling confirm.
 */
package hik.common.os.acshdintegratemodule.logicalresource.control;

import hik.business.hi.portal.api.PortalNavigation;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.acshdintegratemodule.logicalresource.constant.TitleBarAction;
import hik.common.os.acshdintegratemodule.logicalresource.contract.SelectionContract;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.PlayStateNotifier;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.ResourceTypeNotifier;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.TitleBarEvent;
import hik.common.os.acshdintegratemodule.logicalresource.selection.SelectionHolder;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.Observable;
import java.util.Observer;

/**
 * 逻辑资源页标题栏
 */
public class SiteControl extends BasePresenter implements SelectionContract.SelectionPresenter, Observer {

    private PageNavigator mContext;
    private SelectionContract.SelectionView siteView;

    /**
     * Site from the last setSite call; null means search is turned off.
     */
    private OSBSiteEntity currentSite;

    /**
     * Set by cancel and cleared by the next onResume once confirm has been disabled.
     */
    private boolean mNeedReset = false;

    public SiteControl(PageNavigator context, SelectionContract.SelectionView view) {
        mContext = context;
        siteView = view;
        siteView.setPresenter(this);

        addObservers();
    }

    @Override
    public void start() {
        // Opens the portal through the PortalNavigation module on the current activity; no state
        // of this presenter changes.
        HiModuleManager.getInstance()
                .getNewObjectWithInterface(PortalNavigation.class)
                .openPortal(HiFrameworkApplication.getInstance().getCurrentActivity());
    }

    private void addObservers() {
        ResourceTypeNotifier.getInstance().addObserver(this);
        PlayStateNotifier.getInstance().addObserver(this);
    }

    private void removeObservers() {
        ResourceTypeNotifier.getInstance().deleteObserver(this);
        PlayStateNotifier.getInstance().deleteObserver(this);
    }

    public void setSite(OSBSiteEntity currentSite) {
        this.currentSite = currentSite;

        if (this.currentSite == null) {
            // With no site the title text is left as it was, and only search is turned off.
            siteView.setSearchable(false);
        } else {
            siteView.setSearchable(true);
            siteView.setTitle(currentSite.getName());
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // 通知列表页切换状态
        if (visible) {
            // True turns on edit mode in the right pane through the tab controller; false turns it
            // off.
            TitleBarEvent.getInstance().post(TitleBarAction.MULTI_SELECT);
        } else {
            TitleBarEvent.getInstance().post(TitleBarAction.CANCEL);
        }
    }

    @Override
    public void selectAll() {
        // The tab controller reacts by resetting the right pane and toggling the site picker.
        TitleBarEvent.getInstance().post(TitleBarAction.SITE);
    }

    @Override
    public void confirm() {
        // The tab controller reacts by opening the search page.
        TitleBarEvent.getInstance().post(TitleBarAction.SEARCH);
    }

    @Override
    public void cancel() {
        // LogicalResourceTabControl's switch has no PLAY case, so the reset flag below is this
        // method's only visible effect there.
        TitleBarEvent.getInstance().post(TitleBarAction.PLAY);

        mNeedReset = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        removeObservers();
    }

    @Override
    public void onPause() {
        super.onPause();

        siteView.clearSelection();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mNeedReset) {
            siteView.setConfirmEnabled(false);

            mNeedReset = false;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ResourceTypeNotifier) {
            // The count comes from the SelectionHolder singleton; the notice's argument is not
            // read.
            int count = SelectionHolder.getInstance().getCount();
            siteView.setCount(count);

            return;
        }

        if (o instanceof PlayStateNotifier) {
            siteView.clearSelection();
        }
    }
}
