package hik.business.os.HikcentralHD.videoanalysis.control;

import android.content.Context;
import android.os.Handler;
import androidx.core.util.Pair;
import android.view.View;

import hik.business.os.HikcentralHD.videoanalysis.business.observable.EmapSitesDelectObservable;
import hik.business.os.HikcentralHD.videoanalysis.business.observable.ReportsSiteChangeObservable;
import hik.business.os.HikcentralHD.videoanalysis.contract.EmapSiteContract;
import hik.business.os.HikcentralHD.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralHD.videoanalysis.interAction.BIPathEmapListInterAction;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.EmapSiteViewModule;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteListInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.behavior.EmapListBehaviorFactory;
import hik.business.os.HikcentralMobile.core.model.impl.SiteListModel;
import hik.business.os.HikcentralMobile.core.model.control.SiteControl;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.business.os.HikcentralMobile.core.model.interfaces.SiteInfo;
import hik.business.os.HikcentralMobile.core.util.Logger;
import hik.business.os.HikcentralMobile.core.util.VersionUtil;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Function： emap地图模块控制器
 */

public class EmapSiteControl extends BasePresenter implements EmapSiteContract.IEmapSiteControl, BIPathEmapListInterAction.OnEmapListListener, SiteListInteraction.OnSiteRequestListener, Observer {

    private static final String TAG = "EmapSiteControl";
    /**
     * Cache of e-map lists per site; when no site is chosen, the list is stored and read under the
     * null key, which HashMap allows.
     */
    private Map<OSBSiteEntity, ArrayList<Emap>> mSiteEmapMap = new HashMap<>(16);
    private Handler mHandler = new Handler();
    private EmapSiteViewModule mEmapSiteViewModule;
    /**
     * Current site; it stays null when RSM is unsupported or no site passes the version check, and
     * the login user's root area is queried in that case.
     */
    private OSBSiteEntity mCurSite;
    private SiteListModel mDOSiteListBehavior;
    private int mBiTemplateType;
    private Context mContext;
    private ReportsSiteSelectControl mReportsSiteSelectControl;
    private ReportsContract.IReportsControl mIReportsControl;

    public EmapSiteControl(Context applicationContext, EmapSiteViewModule emapSiteViewModule) {
        super(applicationContext);
        mEmapSiteViewModule = emapSiteViewModule;
        mEmapSiteViewModule.setIEmapSiteControl(this);
        mContext = applicationContext;
        // init builds mReportsSiteSelectControl on the view module's site-select root view, so it
        // must run before anything uses that control.
        init();
        addObserver();
    }

    /**
     * 注册监听
     */
    private void addObserver() {
        ReportsSiteChangeObservable.getInstance().addObserver(this);
        EmapSitesDelectObservable.getInstance().addObserver(this);
    }

    /**
     * 反注册监听
     */
    private void deleteObserver() {
        ReportsSiteChangeObservable.getInstance().deleteObserver(this);
        EmapSitesDelectObservable.getInstance().deleteObserver(this);
    }

    /**
     * 初始化
     */
    private void init() {
        mReportsSiteSelectControl = new ReportsSiteSelectControl(mContext, mEmapSiteViewModule.getSiteSelectRootView());
    }

    /**
     * 按照根区域查询emap列表
     */
    private void requestPathEmapList() {
        OSBAreaEntity mOSBAreaEntity;
        if ((mCurSite != null && mCurSite.getVersion() != null && VersionUtil.isVersionSupported(mCurSite.getVersion(), "V1.3.0.0"))) {
            mOSBAreaEntity = mCurSite.getRootArea();
        } else {
            mOSBAreaEntity = OSBServer.getLoginUser().getRootArea();
        }
        // The site is captured at request time so that the listener below can compare it with
        // mCurSite when the reply arrives.
        final OSBSiteEntity requestSite = mCurSite;
        BIPathEmapListInterAction interAction = new BIPathEmapListInterAction(mBiTemplateType, mOSBAreaEntity, new BIPathEmapListInterAction.OnEmapListListener() {
            @Override
            public void onEmapList(ArrayList<OSMEmapEntity> emapEntities, XCError xcError) {
                // A reply for a site that is no longer current is dropped.
                if (requestSite == mCurSite || (requestSite != null && requestSite.equals(mCurSite))) {
                    EmapSiteControl.this.onEmapList(emapEntities, xcError);
                }
            }
        });
        new InteractionExecutor(interAction).execute();
    }

    /**
     * 更新site需要影响的内容
     */
    private void updateSubControlData() {
        if (null != mCurSite) {
            mReportsSiteSelectControl.updateCurrentSite(mCurSite);
            mEmapSiteViewModule.showCurrentSite(mCurSite.getName());
            // A site without a cache entry triggers a request; the reply stores the list and calls
            // back into this method, which then finds the entry and shows it.
            if (!mSiteEmapMap.containsKey(mCurSite)) {
                requestEmapSitesList();
            } else {
                mEmapSiteViewModule.updateListData(mSiteEmapMap.get(mCurSite), (SiteInfo) mCurSite);
            }
        } else {
            // With no site, the list stored under the null key is shown; it is null if nothing has
            // been cached yet.
            mEmapSiteViewModule.updateListData(mSiteEmapMap.get(mCurSite), (SiteInfo) mCurSite);
        }
    }

    @Override
    public void backAndReset() {

    }

    @Override
    public void completed(Emap pMap, SiteInfo OSBSiteEntity) {
        // The chosen map is wrapped with its site in a one-element list and sent to the reports
        // control, so setIReportsControl must have been called first.
        ArrayList<OSMEmapEntity> list = new ArrayList<>();
        list.add((OSMEmapEntity) pMap);
        androidx.core.util.Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>> item = androidx.core.util.Pair.create((OSBSiteEntity) OSBSiteEntity, list);
        mIReportsControl.updateSelectMapDatas(item);
    }

    @Override
    public void initData(int type) {
        // The template type is saved first because requestPathEmapList passes it to the e-map
        // query.
        mBiTemplateType = type;
        mDOSiteListBehavior = EmapListBehaviorFactory.getInstance().getSiteListBehavior();
        //判断是否有RSM服务，及存不存在站点数据
        if (OSBServer.getLicenseDetails().isRsmSupport()) {
            SiteListInteraction interAction = new SiteListInteraction(mDOSiteListBehavior, PAGE_SERIAL.PAGE_FIRST, this);
            new InteractionExecutor(interAction).execute();
        } else {
            // Without RSM there is no site list, so the view is told there is no site and maps
            // load from the login user's root area.
            mEmapSiteViewModule.hasSite(false);
            requestEmapSitesList();
        }
    }

    /**
     * 在对应的页面销毁时
     */
    @Override
    public void onDestroy() {
        deleteObserver();
    }

    @Override
    public void onEmapList(ArrayList<OSMEmapEntity> emapEntities, XCError xcError) {
        // The loading indicators are cleared on every reply, whether it succeeds or fails.
        mEmapSiteViewModule.dismissLoading();
        mEmapSiteViewModule.refreshOrLoadFinished();
        if (XCResultChecker.isSuccess(xcError) || XCResultChecker.isErrorCode(xcError, XCResultChecker.IGNORABLE_ERROR)) {
            // The ignorable error code counts as success. Only the first successful reply for a
            // site is cached; a later reply for a site already in the cache leaves its entry
            // unchanged.
            if (!mSiteEmapMap.containsKey(mCurSite)) {
                ArrayList<Emap> data = new ArrayList<Emap>();
                for (OSMEmapEntity item : emapEntities) {
                    data.add((Emap) item);
                }
                mSiteEmapMap.put(mCurSite, data);
            }

            updateSubControlData();

        } else {
            handleError(xcError);
        }
    }

    @Override
    public void onSiteRequestFinish(XCError xcError) {
        if (XCResultChecker.isSuccess(xcError) || XCResultChecker.isErrorCode(xcError, XCResultChecker.IGNORABLE_ERROR)) {
            List<OSBSiteEntity> listTemp = mDOSiteListBehavior.getSiteList();
            if (!listTemp.isEmpty()) {
                for (OSBSiteEntity site : listTemp) {
                    //取第一个支持1.3 Emap的站点
                    if (site.getVersion() != null && VersionUtil.isVersionSupported(site.getVersion(), "V1.3.0.0")) {
                        mCurSite = site;
                        mEmapSiteViewModule.hasSite(true);
                        break;
                    }
                }
                // mCurSite is assigned only on a match, so null here means no listed site
                // qualified, and the control falls back to the root-area query with no site.
                if (mCurSite == null) {
                    mEmapSiteViewModule.hasSite(false);
                    requestEmapSitesList();
                    return;
                }
            } else {
                mEmapSiteViewModule.hasSite(false);
                requestEmapSitesList();
                return;
            }
            updateSubControlData();
        } else {
            // On failure, the view is given an empty list before the error is handled.
            mEmapSiteViewModule.updateListData(new ArrayList<Emap>(), (SiteInfo) mCurSite);
            handleError(xcError);
        }
    }

    @Override
    public void requestEmapSitesList() {
        requestPathEmapList();
    }

    public void setIReportsControl(ReportsContract.IReportsControl iReportsControl) {
        this.mIReportsControl = iReportsControl;
    }

    @Override
    public void showOrHideSiteView() {
        mReportsSiteSelectControl.showOrHideView();
    }

    @Override
    public void showResourceView() {
        mEmapSiteViewModule.showResourceView();
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ReportsSiteChangeObservable) {
            // A site change is ignored while the view is gone, so the current site stays as it
            // was.
            if (mEmapSiteViewModule.getVisibility() == View.GONE) {
                return;
            }
            // The notification payload is the newly chosen site.
            mCurSite = (SiteControl) o;
            Logger.log("ReportsSiteChangeObservable mCurSite.getName()", mCurSite.getName());
        } else if (observable instanceof EmapSitesDelectObservable) {
            Pair pair = (Pair) o;
            // pair.first is the deleted site. Dropping its cache entry forces a fresh request the
            // next time that site becomes current, or right away if it is current now.
            mSiteEmapMap.remove(pair.first);

        } else {
            // Notifications from any other observable change nothing and skip the refresh.
            return;
        }
        updateSubControlData();
    }
}
