/*
 * Coordinates the logical-resource tab: a site title bar, an area picker in the left pane and a
 * resource presenter in the right pane. It picks the current site and root area and pushes them to
 * those three children through updateSubControls. When the license lacks site support it uses the
 * user's root area; otherwise it uses the first site from the cached or freshly requested site
 * list. It observes title-bar actions, site changes and resource changes from singleton notifiers.
 * A resource change only sets a flag that makes the next onResume reload sites; otherwise pause,
 * resume and destroy are passed on to the children. The constructor also requests camera, storage
 * and microphone permissions.
 */
package hik.common.os.acshdintegratemodule.logicalresource.control;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.ResourceChangeNotifier;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteListInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;
import hik.business.os.HikcentralMobile.core.model.impl.SiteListModel;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.business.os.HikcentralMobile.core.util.Logger;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.UtilsTransActivity;
import hik.common.os.acshdintegratemodule.MenuTitleCache;
import hik.common.os.acshdintegratemodule.logicalresource.constant.TitleBarAction;
import hik.common.os.acshdintegratemodule.logicalresource.contract.DualPaneContract;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.SiteChangeNotifier;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.TitleBarEvent;
import hik.common.os.acshdintegratemodule.logicalresource.view.LogicalResourceSearchActivity;
import hik.common.os.acshdintegratemodule.logicalresource.view.LogicalResourceTitleBar;
import hik.common.os.acshdintegratemodule.logicalresource.view.SiteSearchView;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 逻辑资源
 */
public class LogicalResourceTabControl extends BasePresenter implements SiteListInteraction.Callback, Observer {

    private PageNavigator mContext;
    private DualPaneContract.DualPaneView mView;

    /**
     * Set by ResourceChangeNotifier and cleared in onResume after loadSites has been called.
     */
    private boolean mNeedRefreshResource = false;

    private AreaPickerPresenter siteResourceControl;

    private SiteControl siteControl;

    private LogicalResourcePresenter resourcePageControl;

    /**
     * Null when the license has no site support; SiteControl then turns search off.
     */
    private OSBSiteEntity currentSite;

    /**
     * Root area given to the right pane; while it is null, onResume reloads sites instead of
     * resuming the children.
     */
    private OSBAreaEntity rootArea;

    private boolean firstLoad = true;

    public LogicalResourceTabControl(final PageNavigator context, DualPaneContract.DualPaneView mView) {
        mContext = context;
        this.mView = mView;

        addObservers();

        initControls();

        requestPermissions();
    }

    private void initControls() {
        // The title bar is built over the view cached under "acspad_resource" in MenuTitleCache.
        siteControl = new SiteControl(mContext,
                LogicalResourceTitleBar.create(MenuTitleCache.getInstance().getView("acspad_resource")));

        siteResourceControl = new AreaPickerPresenter(mContext, SiteSearchView.create(mView.getLeftPane()));

        // The view class is fully qualified because it shares its simple name with this presenter.
        resourcePageControl = new LogicalResourcePresenter(mContext,
                hik.common.os.acshdintegratemodule.logicalresource.view.LogicalResourceTabControl.create(mView.getRightPane()));
    }

    /**
     * The site goes to SiteControl even when null, which turns search off there; the picker is
     * told only about a non-null site, and the root area always goes to the right pane.
     */
    private void updateSubControls() {
        Logger.debug("LogicalResourceTabControl", "updateSubControlData" + "  mCurSite:" + currentSite);
        siteControl.setSite(currentSite);

        if (currentSite != null) {
            siteResourceControl.selectSite(currentSite);
        }

        resourcePageControl.setArea(rootArea);
    }

    private void addObservers() {
        TitleBarEvent.getInstance().addObserver(this);
        SiteChangeNotifier.getInstance().addObserver(this);
        ResourceChangeNotifier.getInstance().addObserver(this);
    }

    private void removeObservers() {
        TitleBarEvent.getInstance().deleteObserver(this);
        SiteChangeNotifier.getInstance().deleteObserver(this);
        ResourceChangeNotifier.getInstance().deleteObserver(this);
    }

    private void requestPermissions() {
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE,
                PermissionConstants.MICROPHONE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
                        // The rationale callback simply asks the request to run again, with no
                        // explanation screen of its own.
                        request.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        // nothing
                    }

                    @Override
                    public void onDenied(List<String> permissionsBanned, List<String> permissionsDenied) {
                        // Only permissions the user has refused permanently reset the view;
                        // ordinary denials are ignored.
                        if (!permissionsBanned.isEmpty()) {
                            mView.reset();
                        }
                    }
                })
                .request();
    }

    /**
     * 加载场景：取场景列表中的第一个场景更新子控件，场景列表为空时请求场景列表。
     */
    public void loadSites() {
        // 如果当前版本不支持场景，使用当前用户的根逻辑组作为请求参数。
        if (!OSBServer.getLicenseDetails().isRsmSupport()) {
            // A null site makes SiteControl turn search off and makes SEARCH pass is_remote_site
            // as false.
            currentSite = null;
            rootArea = OSBServer.getLoginUser().getRootArea();

            updateSubControls();

            return;
        }

        SiteListModel siteModel = ResourceModelManager.getInstance().getSiteListModel();

        // Example: cached sites [A, B] make A current and show A's root area, with no request
        // sent.
        if (siteModel != null) {
            List<OSBSiteEntity> sites = siteModel.getList();
            if (!ListUtil.isEmpty(sites)) {
                currentSite = sites.get(0);
                rootArea = currentSite.getRootArea();
                // The chosen site is recorded in ResourceModelManager as well as in this
                // presenter.
                ResourceModelManager.getInstance().setCurrentSite(currentSite);

                updateSubControls();

                return;
            }
        }

        // Reached when the cache is empty: the first page is requested, and onSiteRequestFinish
        // picks the first site when it arrives.
        SiteListInteraction interaction = new SiteListInteraction(siteModel, PAGE_SERIAL.PAGE_FIRST, this);
        new InteractionExecutor(interaction).execute();
    }

    public void setMultiSelect(boolean multiSelect) {
        // Multi-select is handled entirely by the right-pane presenter's refreshList.
        resourcePageControl.refreshList(multiSelect);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The children are destroyed before the observers are removed.
        siteControl.onDestroy();
        siteResourceControl.onDestroy();
        resourcePageControl.onDestroy();

        removeObservers();
    }

    @Override
    public void onPause() {
        super.onPause();

        siteControl.onPause();
        siteResourceControl.onPause();
        resourcePageControl.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("LogicalResourceTabControl", "onResume");
        Logger.debug("LogicalResourceTabControl", "onResume" + "   mNeedRefreshResource:" + mNeedRefreshResource);
        Logger.debug("LogicalResourceTabControl", "onResume" + "   mCurRootLogicalGroup:" + rootArea);

        // Example: on the first resume rootArea is still null, so sites are loaded; in this branch
        // the children get no onResume.
        if (mNeedRefreshResource || rootArea == null) {
            Logger.debug("LogicalResourceTabControl", "mNeedRefreshResource || mCurRootLogicalGroup == null");
            loadSites();

            mNeedRefreshResource = false;
        } else {
            siteControl.onResume();
            siteResourceControl.onResume();
            resourcePageControl.onResume();
        }

        firstLoad = false;
    }

    @Override
    public void onSiteRequestFinish(XCError error) {
        Logger.debug("LogicalResourceTabControl", "onSiteRequestFinish" + "  error:" + error.getErrorCode());
        if (XCResultChecker.matches(error, XCResultChecker.ACCEPTED) || XCResultChecker.matches(error, XCResultChecker.SUCCESS)) {
            // The list is read from ResourceModelManager again; an empty list leaves the site and
            // area unchanged and the children unupdated.
            List<OSBSiteEntity> sites = ResourceModelManager.getInstance().getSiteListModel().getList();
            if (!ListUtil.isEmpty(sites)) {
                currentSite = sites.get(0);
                ResourceModelManager.getInstance().setCurrentSite(currentSite);
                rootArea = currentSite.getRootArea();

                updateSubControls();
            }
            return;
        }

        // Any result other than ACCEPTED or SUCCESS goes to BasePresenter's error handling.
        handleError(error);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof TitleBarEvent) {
            TitleBarAction action = (TitleBarAction) arg;

            // MULTI_SELECT and CANCEL switch the right pane's edit mode, SEARCH opens the search
            // page, and SITE resets the right pane and toggles the picker; any other action, such
            // as PLAY, does nothing here.
            switch (action) {
                case MULTI_SELECT:
                    resourcePageControl.setEditMode(true);
                    break;
                case CANCEL:
                    resourcePageControl.setEditMode(false);
                    break;
                case SEARCH:
                    Bundle bundle = new Bundle();
                    // False whenever no site is set, as in the no-site-license path.
                    bundle.putBoolean("is_remote_site",
                            currentSite != null && currentSite.isRemoteSite()
                    );

                    mContext.goForward(LogicalResourceSearchActivity.class, bundle);
                    break;
                case SITE:
                    resourcePageControl.resetView();
                    siteResourceControl.togglePicker();
                default:
                    break;
            }

            return;
        }

        if (o instanceof SiteChangeNotifier) {
            // The notice carries the new site itself; its root area replaces the current one
            // before the children are updated.
            currentSite = (OSBSiteEntity) arg;
            rootArea = currentSite.getRootArea();

            updateSubControls();

            return;
        }

        if (o instanceof ResourceChangeNotifier) {
            // Only flags the change; the reload is deferred to the next onResume.
            mNeedRefreshResource = true;
        }
    }
}
