/*
 * Drives the camera panel of the reports page. When the server licenses RSM it first loads the
 * site list. It then pages cameras from the current site's root area, or from the login user's
 * root area when there is no site. For each camera it also loads the template's person queues or
 * thermometry presets as child rows. Results are cached per site in mModels and mSiteCameras, so
 * returning to a site reuses its list and ticks. Ticks live on the CameraDetail and
 * QueueNameDetail objects: completed snapshots them and passes the cameras to the reports
 * controller, and backAndReset restores that snapshot. onDestroy must run to unregister the
 * site-change observer.
 */
package hik.business.os.HikcentralHD.videoanalysis.control;

import android.content.Context;

import hik.business.os.HikcentralHD.videoanalysis.business.observable.ReportsSiteChangeObservable;
import hik.business.os.HikcentralHD.videoanalysis.contract.CameraSiteContract;
import hik.business.os.HikcentralHD.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralHD.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralHD.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralHD.videoanalysis.entity.SiteCamera;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.CameraSiteViewModule;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.Interaction;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteListInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.behavior.EmapListBehaviorFactory;
import hik.business.os.HikcentralMobile.core.model.impl.PagedModel;
import hik.business.os.HikcentralMobile.core.model.impl.SiteListModel;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePersonQueue;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateThermometry;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVPersonQueueEntity;
import hik.common.os.hcmvideobusiness.domian.OSVThermometryPresetEnity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 报表的摄像机选择：按站点分页加载摄像机（排队分析加载排队区域，测温加载预置点），确定后交给报表控制器
 */
public class CameraSiteControl extends BasePresenter implements CameraSiteContract.ICameraSiteControl,
        SiteListInteraction.OnSiteRequestListener, Observer {

    private final CameraSiteViewModule mViewModule;
    private final ReportsContract.IReportsControl mIReportsControl;
    private final OSVBITemplate mTemplate;
    /**
     * Site picker bound to the view's site-select area; it is kept in step through
     * updateCurrentSite whenever mCurSite changes.
     */
    private final ReportsSiteSelectControl mSiteSelectControl;
    /**
     * Filled by SiteListInteraction and read in onSiteRequestFinish.
     */
    private final SiteListModel mSites = EmapListBehaviorFactory.getInstance().getSiteListBehavior();
    /** Cameras per site; the null key holds the login user's cameras when there is no RSM. */
    private final Map<OSBSiteEntity, SiteCamera> mSiteCameras = new HashMap<>();
    /**
     * One paged camera model per site, created on the first request and reused so that later page
     * requests continue the same model; the null key serves the no-site case.
     */
    private final Map<OSBSiteEntity, PagedModel<OSVCameraEntity>> mModels = new HashMap<>();
    /**
     * Cameras confirmed by the last completed call; backAndReset restores ticks from this list.
     */
    private final List<CameraDetail> mCommitted = new ArrayList<>();
    /**
     * Child rows confirmed with them; only rows under committed cameras are kept.
     */
    private final List<QueueNameDetail> mCommittedQueues = new ArrayList<>();
    /**
     * Site whose cameras are shown. It is null without RSM, or when the site list failed or came
     * back empty, and then the null-keyed cache entries are used.
     */
    private OSBSiteEntity mCurSite;

    public CameraSiteControl(Context context, CameraSiteViewModule viewModule,
                             ReportsContract.IReportsControl iReportsControl, OSVBITemplate template) {
        super(context);
        mViewModule = viewModule;
        mIReportsControl = iReportsControl;
        mTemplate = template;
        viewModule.setICameraSiteControl(this);
        mSiteSelectControl = new ReportsSiteSelectControl(context, viewModule.getSiteSelectRootView());
        // The singleton keeps this observer until onDestroy removes it.
        ReportsSiteChangeObservable.getInstance().addObserver(this);
        // With RSM, the first camera load waits for the site list (see onSiteRequestFinish).
        // Without RSM, the cameras come straight from the login user's root area under the null
        // site.
        if (OSBServer.getLicenseDetails().isRsmSupport()) {
            new InteractionExecutor(new SiteListInteraction(mSites, PAGE_SERIAL.PAGE_FIRST, this)).execute();
        } else {
            mViewModule.hasSite(false);
            requestCameraSitesList(PAGE_SERIAL.PAGE_FIRST);
        }
    }

    @Override
    public void onSiteRequestFinish(XCError error) {
        List<OSBSiteEntity> sites = mSites.getSiteList();
        // On failure or with no sites, mCurSite stays null, so the camera load below falls back to
        // the login user's root area.
        if (!XCResultChecker.isSuccess(error) || sites.isEmpty()) {
            mViewModule.hasSite(false);
        } else {
            mCurSite = sites.get(0);
            mSiteSelectControl.updateCurrentSite(mCurSite);
            mViewModule.showCurrentSite(mCurSite.getName());
        }
        // Runs on every outcome, so the camera list is always requested once.
        requestCameraSitesList(PAGE_SERIAL.PAGE_FIRST);
    }

    @Override
    public void update(Observable observable, Object o) {
        mCurSite = (OSBSiteEntity) o;
        mSiteSelectControl.updateCurrentSite(mCurSite);
        mViewModule.showCurrentSite(mCurSite.getName());
        // A cached site is redrawn as it was, keeping its ticks and loaded pages, with no new
        // request.
        if (mSiteCameras.containsKey(mCurSite)) {
            mViewModule.updateXRecyclerView(mSiteCameras, mCurSite);
        } else {
            requestCameraSitesList(PAGE_SERIAL.PAGE_FIRST);
        }
    }

    @Override
    public void requestCameraSitesList(final PAGE_SERIAL serial) {
        // Captured once so the result is stored under the site that was requested, even if the
        // user switches site before it returns.
        final OSBSiteEntity site = mCurSite;
        PagedModel<OSVCameraEntity> model = mModels.get(site);
        // Built lazily on the first request for a site; the area is fixed when the model is
        // created.
        if (model == null) {
            final OSBAreaEntity area = site != null ? site.getRootArea() : OSBServer.getLoginUser().getRootArea();
            model = new PagedModel<OSVCameraEntity>() {
                @Override
                protected Page<OSVCameraEntity> requestPage(int pageIndex, int pageSize, XCError error) {
                    // Only the camera resource type is requested, which is why each entry can be
                    // cast to OSVCameraEntity below; pageIndex and pageSize come from the paged
                    // model.
                    OSBLogicalResourceListResult result = area.requestLogicalResourceList(
                            new int[]{LOGICAL_RESOURCE_TYPE.CAMERA.getValue()}, null, true, pageIndex, pageSize, error);
                    if (result == null) {
                        return null;
                    }
                    List<OSVCameraEntity> cameras = new ArrayList<>();
                    for (IOSBLogicalResourceEntity entity : result.getList()) {
                        cameras.add((OSVCameraEntity) entity);
                    }
                    return new Page<>(cameras, result.hasMore());
                }
            };
            mModels.put(site, model);
        }
        final PagedModel<OSVCameraEntity> pagedModel = model;
        // Loading is shown here and dismissed first thing in onFinish, whether the load succeeds
        // or fails.
        mViewModule.showLoading();
        new InteractionExecutor(new Interaction() {
            // Filled by execute and read only in onFinish.
            private final List<CameraDetail> details = new ArrayList<>();

            @Override
            public void execute() {
                // A failed page load leaves details empty and mError set, and onFinish reports
                // that error.
                if (!pagedModel.load(serial, mError)) {
                    return;
                }
                // Every item the model now holds becomes a fresh CameraDetail, and onFinish
                // replaces the site's whole list with these.
                for (OSVCameraEntity camera : pagedModel.getItems()) {
                    CameraDetail detail = new CameraDetail(camera);
                    List<QueueNameDetail> children = new ArrayList<>();
                    // Each child request has its own error object, so a failed request only leaves
                    // that camera without child rows and never fails the page.
                    XCError error = new XCError();
                    // The template type decides the child rows: queues for person-queue analysis,
                    // presets for thermometry, and none for other templates.
                    if (mTemplate instanceof OSVBITemplatePersonQueue) {
                        List<OSVPersonQueueEntity> queues = ((OSVBITemplatePersonQueue) mTemplate).requestPersonQueueList(camera, error);
                        if (queues != null) {
                            for (OSVPersonQueueEntity queue : queues) {
                                children.add(new QueueNameDetail(queue.getName(), queue));
                            }
                        }
                    } else if (mTemplate instanceof OSVBITemplateThermometry) {
                        List<OSVThermometryPresetEnity> presets = ((OSVBITemplateThermometry) mTemplate).requestPresetList(camera, error);
                        if (presets != null) {
                            for (OSVThermometryPresetEnity preset : presets) {
                                children.add(new QueueNameDetail(preset.getName(), preset));
                            }
                        }
                    }
                    // Set even when empty, so the selection loops always have a list to walk.
                    detail.setQueueNameDetails(children);
                    details.add(detail);
                }
            }

            @Override
            public void onFinish() {
                mViewModule.dismissLoading();
                if (!XCResultChecker.isSuccess(mError)) {
                    handleError(mError);
                    // The list shown stays as it was; only its refresh or load-more ends.
                    if (site == mCurSite) {
                        mViewModule.updateXRecyclerView(mSiteCameras, site);
                    }
                    return;
                }
                // The first successful load of a site creates its SiteCamera, recycler view and
                // adapter; later loads only refill the list.
                SiteCamera siteCamera = mSiteCameras.get(site);
                if (siteCamera == null) {
                    siteCamera = new SiteCamera();
                    siteCamera.getCameraDetailList().addAll(details);
                    siteCamera.setXRecyclerView(mViewModule.creatXRecyclerView(pagedModel.hasMore()));
                    // The adapter is given the SiteCamera's own list object, which is why later
                    // loads clear and refill that list rather than replace it.
                    siteCamera.setCameraListAdapter(mViewModule.creatCameraListAdapter(siteCamera.getXRecyclerView(), siteCamera.getCameraDetailList()));
                    mSiteCameras.put(site, siteCamera);
                } else {
                    // Must run before clear, which empties the very list that holds the old ticks.
                    keepSelection(siteCamera.getCameraDetailList(), details);
                    siteCamera.getCameraDetailList().clear();
                    siteCamera.getCameraDetailList().addAll(details);
                }
                // Recorded on every successful load, not only the first.
                siteCamera.setHasMoreData(pagedModel.hasMore());
                // A response for a site the user has since left is cached but not drawn.
                if (site == mCurSite) {
                    mViewModule.updateXRecyclerView(mSiteCameras, site);
                }
            }
        }).execute();
    }

    /** A reloaded page keeps what was ticked before for the same camera. */
    private static void keepSelection(List<CameraDetail> old, List<CameraDetail> details) {
        // Matches cameras by object identity (==), checking each new detail against every old one.
        // A matched camera also takes over the old child list, so its child ticks survive and the
        // child rows just requested for it are dropped.
        for (CameraDetail detail : details) {
            for (CameraDetail previous : old) {
                if (previous.getCamera() == detail.getCamera()) {
                    detail.setSelected(previous.isSelected());
                    detail.setQueueNameDetails(previous.getQueueNameDetails());
                }
            }
        }
    }

    @Override
    public void onChangesInQuantityForCameraSite(CameraDetail cameraDetail) {
        // Ticking or unticking a camera applies the same state to all of its child rows.
        cameraDetail.setSelected(!cameraDetail.isSelected());
        for (QueueNameDetail queue : cameraDetail.getQueueNameDetails()) {
            queue.setSelected(cameraDetail.isSelected());
        }
        mViewModule.updateXRecyclerView(mSiteCameras, mCurSite);
    }

    @Override
    public void onChildViewClickListener(QueueNameDetail queueNameDetail, CameraDetail cameraDetail) {
        queueNameDetail.setSelected(!queueNameDetail.isSelected());
        // The camera ends up ticked exactly when at least one child is ticked. For example, with
        // two unticked queues, tapping one ticks the camera and tapping it again unticks it.
        boolean any = false;
        for (QueueNameDetail queue : cameraDetail.getQueueNameDetails()) {
            any |= queue.isSelected();
        }
        cameraDetail.setSelected(any);
        mViewModule.updateXRecyclerView(mSiteCameras, mCurSite);
    }

    @Override
    public void completed() {
        // The previous confirmation is discarded, so only the current site's ticks count.
        mCommitted.clear();
        mCommittedQueues.clear();
        // Only the site on screen is committed; ticks on other cached sites are not sent.
        SiteCamera siteCamera = mSiteCameras.get(mCurSite);
        if (siteCamera != null) {
            for (CameraDetail detail : siteCamera.getCameraDetailList()) {
                if (detail.isSelected()) {
                    mCommitted.add(detail);
                    // Child rows are committed only under a ticked camera.
                    for (QueueNameDetail queue : detail.getQueueNameDetails()) {
                        if (queue.isSelected()) {
                            mCommittedQueues.add(queue);
                        }
                    }
                }
            }
        }
        // A copy is passed so that clearing mCommitted on the next confirm does not change the
        // list the reports controller holds.
        mIReportsControl.updateSelectCameraDatas(mCurSite, new ArrayList<>(mCommitted));
    }

    /**
     * Leaving without OK puts back the choice last confirmed.
     */
    @Override
    public void backAndReset() {
        SiteCamera siteCamera = mSiteCameras.get(mCurSite);
        // Nothing has been loaded for this site, so there is nothing to restore.
        if (siteCamera == null) {
            return;
        }
        for (CameraDetail detail : siteCamera.getCameraDetailList()) {
            // Each tick is decided by membership in the last committed lists, checked with
            // contains.
            detail.setSelected(mCommitted.contains(detail));
            for (QueueNameDetail queue : detail.getQueueNameDetails()) {
                queue.setSelected(mCommittedQueues.contains(queue));
            }
        }
        mViewModule.updateXRecyclerView(mSiteCameras, mCurSite);
    }

    @Override
    public void showOrHideSiteView() {
        mSiteSelectControl.showOrHideView();
    }

    public void showResourceView() {
        mViewModule.showResourceView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call, the singleton observable would keep notifying a destroyed control.
        ReportsSiteChangeObservable.getInstance().deleteObserver(this);
    }
}
