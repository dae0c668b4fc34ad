/*
 * Lists the e-maps of the site stored in SessionStore under site and publishes the chosen map on
 * LoadEmapObservable. The list comes from an EmapListBehavior that EmapListBehaviorFactory builds
 * for that site. Cached entries are shown at once; otherwise an EmapListRequestTask fetches the
 * first page in the background and updates the view when it finishes. Picking a map publishes it
 * and navigates back.
 */
package hik.common.os.acshdintegratemodule.map.control;

import android.os.AsyncTask;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.behavior.EmapListBehaviorFactory;
import hik.business.os.HikcentralMobile.core.model.control.EmapListBehavior;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.common.os.acshdintegratemodule.map.business.observable.LoadEmapObservable;
import hik.common.os.acshdintegratemodule.map.contract.EmapListContract;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * Emap列表control
 */
public class EmapListControl extends BasePresenter implements EmapListContract.IControl {

    private PageNavigator mRouter;

    private EmapListContract.IView mViewModule;

    private OSBSiteEntity mCurSite;

    private EmapListBehavior emapListBehavior;

    private Handler mHandler = new Handler();

    /**
     * @param router       路由
     * @param viewContract viewContract
     */
    public EmapListControl(PageNavigator router, EmapListContract.IView viewContract) {
        mRouter = router;
        mViewModule = viewContract;

        mViewModule.setControl(this);

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mCurSite = (OSBSiteEntity) SessionStore.getInstance().get("site");
        // The factory builds the behavior from the current site, so the cached list and paging
        // below belong to that site.
        emapListBehavior = EmapListBehaviorFactory.getInstance().createBehavior(mCurSite);
        // 存在缓存数据
        List<Emap> list = emapListBehavior.getEmapList();
        // A non-empty cache is shown directly, with hasMore telling the view whether further pages
        // exist; no request is made in that case.
        if (!ListUtil.isEmpty(list)) {
            mViewModule.updateEmapList(list, emapListBehavior.hasMore());
        } else {
            new EmapListRequestTask(PAGE_SERIAL.PAGE_FIRST).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void loadEmap(Emap emap) {
        // The cast to OSMEmapEntity means every Emap handed to this method must be that entity.
        LoadEmapObservable.getInstance().notifyLoadEmap((OSMEmapEntity) emap);
        mRouter.goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class EmapListRequestTask extends AsyncTask<Void, Void, Boolean> {

        private XCError mError = new XCError();

        private PAGE_SERIAL mPage;

        /**
         * 构造函数
         *
         * @param page 页面
         */
        public EmapListRequestTask(PAGE_SERIAL page) {
            mPage = page;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The behavior is rebuilt here when the field is null, so the task does not depend on
            // initData having set it.
            if (emapListBehavior == null) {
                emapListBehavior = EmapListBehaviorFactory.getInstance().createBehavior(mCurSite);
            }
            // Any other page value makes no request, and success is then judged from the untouched
            // error object.
            switch (mPage) {
                case PAGE_FIRST: {
                    emapListBehavior.requestFirstPage(mError);
                    break;
                }
                case PAGE_NEXT: {
                    emapListBehavior.requestNextPage(mError);
                    break;
                }
                case PAGE_PREVIOUS: {
                    emapListBehavior.requestPreviousPage(mError);
                    break;
                }
                default:
                    break;
            }

            // The result comes from the error object filled in by the request, not from a return
            // value of the behavior.
            return XCResultChecker.isSuccess(mError);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Loading is dismissed on both outcomes, before either the error is handled or the
            // list is refreshed.
            mViewModule.dismissLoading();

            // 网络请求失败需提示错误
            if (!result) {
                handleError(mError);
            } else {
                // The view receives the behavior's current list and its hasMore flag, read on the
                // UI thread after the background request has finished.
                List<Emap> emapList = emapListBehavior.getEmapList();
                mViewModule.updateEmapList(emapList, emapListBehavior.hasMore());
            }
        }
    }
}
