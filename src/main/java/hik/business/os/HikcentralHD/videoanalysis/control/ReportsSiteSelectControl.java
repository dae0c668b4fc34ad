/*
 * Shows a dropdown of sites on the reports screen and broadcasts a change when the user picks a
 * site other than the current one. Opening the dropdown with showOrHideView starts a first-page
 * site request. On success, onSiteRequestFinish copies the sites from the shared SiteListModel
 * into mSiteList and fills the ListView with their names in the same order, so a click position
 * indexes both. The caller must keep mCurrentSite up to date through updateCurrentSite, or every
 * pick, even of the current site, is broadcast.
 */
package hik.business.os.HikcentralHD.videoanalysis.control;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.business.observable.ReportsSiteChangeObservable;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteListInteraction;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.behavior.EmapListBehaviorFactory;
import hik.business.os.HikcentralMobile.core.model.impl.SiteListModel;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表页面的站点下拉列表：选择站点后通过ReportsSiteChangeObservable通知各条件模块
 */
public class ReportsSiteSelectControl extends BasePresenter implements SiteListInteraction.OnSiteRequestListener {

    private final View mRootView;
    private final ListView mListView;
    private final SiteListModel mSites = EmapListBehaviorFactory.getInstance().getSiteListBehavior();
    /**
     * Kept parallel to the adapter's name list: index i here is row i in the ListView.
     */
    private final List<OSBSiteEntity> mSiteList = new ArrayList<>();
    private OSBSiteEntity mCurrentSite;

    public ReportsSiteSelectControl(Context context, View rootView) {
        super(context);
        mRootView = rootView;
        mListView = rootView.findViewById(R.id.site_select_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRootView.setVisibility(View.GONE);
                OSBSiteEntity site = mSiteList.get(position);
                // This is a reference comparison, so a different object for the same site still
                // counts as a change.
                if (site != mCurrentSite) {
                    ReportsSiteChangeObservable.getInstance().notifyChange(site);
                }
            }
        });
    }

    public void updateCurrentSite(OSBSiteEntity site) {
        mCurrentSite = site;
    }

    public void showOrHideView() {
        if (mRootView.getVisibility() == View.VISIBLE) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        // Every opening re-requests the first page so the list reflects the latest sites, and the
        // old rows stay shown until the request finishes.
        mRootView.setVisibility(View.VISIBLE);
        new InteractionExecutor(new SiteListInteraction(mSites, PAGE_SERIAL.PAGE_FIRST, this)).execute();
    }

    @Override
    public void onSiteRequestFinish(XCError error) {
        if (!XCResultChecker.isSuccess(error)) {
            handleError(error);
            return;
        }
        // Cleared only after a successful request, so a failed refresh keeps the previous rows and
        // their positions in step.
        mSiteList.clear();
        List<String> names = new ArrayList<>();
        for (OSBSiteEntity site : mSites.getSiteList()) {
            mSiteList.add(site);
            names.add(site.getName());
        }
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
