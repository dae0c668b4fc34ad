/*
 * Lists the e-maps of the current site and hands a chosen one to the map. The site is read from
 * the session store under site, and an EmapListBehavior for it comes from a factory. A non-empty
 * list from the behavior is shown at once; otherwise an EmapListRequestTask fetches the first page
 * on the AsyncTask thread pool. The task runs the page request off the main thread. In
 * onPostExecute it hides loading and either shows the list with its page state or passes the error
 * to handleError. Choosing an e-map publishes it through LoadEmapObservable and closes the list.
 */
package hik.business.os.HikcentralHD.map.control;

import android.os.AsyncTask;
import android.os.Handler;

import hik.business.os.HikcentralHD.map.business.observable.LoadEmapObservable;
import hik.business.os.HikcentralHD.map.contract.EmapListContract;
import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.behavior.EmapListBehaviorFactory;
import hik.business.os.HikcentralMobile.core.model.control.EmapListBehavior;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

public class EmapListControl extends BasePresenter implements EmapListContract.IControl {

    private EmapListContract.IView mViewModule;
    private PageNavigator mRouter;

    private Handler mHandler = new Handler();
    private OSBSiteEntity mCurSite;
    private EmapListBehavior emapListBehavior;

    public EmapListControl(PageNavigator router, EmapListContract.IView viewModule) {
        mRouter = router;
        mViewModule = viewModule;
        mViewModule.setPresenter(this);
        initData();
    }

    private void initData() {
        mCurSite = (OSBSiteEntity) SessionStore.getInstance().get("site");
        emapListBehavior = EmapListBehaviorFactory.getInstance().getBehavior(mCurSite);

        List<Emap> list = emapListBehavior.getEmapList();
        if (!ListUtil.isEmpty(list)) {
            mViewModule.updateEmapList(list, emapListBehavior.getPageState());
        } else {
            //本地没有数据时，首次走网络
            new EmapListRequestTask(PAGE_SERIAL.PAGE_FIRST).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void loadEmap(Emap emap) {
        // The cast requires each listed Emap to be an OSMEmapEntity. The list page closes right
        // after publishing.
        LoadEmapObservable.getInstance().notifyLoadEmap((OSMEmapEntity) emap);
        mRouter.goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class EmapListRequestTask extends AsyncTask<Void, Void, Boolean> {

        private PAGE_SERIAL mPage;
        /**
         * One XCError per task: doInBackground fills it and onPostExecute reads it, so each task
         * instance serves a single request.
         */
        private XCError mError = new XCError();

        public EmapListRequestTask(PAGE_SERIAL page) {
            mPage = page;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Rebuilds the behavior for the site read in initData if the field is null by the time
            // the task runs.
            if (emapListBehavior == null) {
                emapListBehavior = EmapListBehaviorFactory.getInstance().getBehavior(mCurSite);
            }

            // Each branch reports its outcome only through mError; no return value is read here.
            switch (mPage) {
                case PAGE_FIRST:
                    emapListBehavior.requestFirstPage(mError);
                    break;
                case PAGE_NEXT:
                    emapListBehavior.requestNextPage(mError);
                    break;
                case PAGE_PREVIOUS:
                    emapListBehavior.requestPreviousPage(mError);
                    break;
            }

            // This counts as success only when the error is a success code. Any other code is
            // handled as an error.
            return XCResultChecker.isSuccess(mError);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Loading is dismissed before the branch, so it hides on success and on failure alike.
            mViewModule.dismissLoading();

            if (!result) {
                // The shown list is not updated on failure, so the view keeps what it had.
                handleError(mError);
            } else {
                // Reads the list back from the behavior the request just ran on, together with its
                // page state.
                List<Emap> list = emapListBehavior.getEmapList();
                mViewModule.updateEmapList(list, emapListBehavior.getPageState());
            }
        }
    }


}
