/*
 * Panel where the user picks an emap for path analysis, with the choice reported through the
 * EmapSiteContract control. updateListData stores the maps and the site they belong to, fills the
 * list with map names in the same order, and shows an empty view when there are none. A click then
 * passes the map at that position, together with the stored site, to completed and toggles the
 * panel. The back image toggles the panel and asks the control to reset, and the site text asks
 * the control to show or hide the site dropdown. The control must be set with setIEmapSiteControl
 * before any click arrives.
 */
package hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.contract.EmapSiteContract;
import hik.business.os.HikcentralHD.widget.AnimeRelativeLayout;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.business.os.HikcentralMobile.core.model.interfaces.SiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 路径分析的emap选择面板：当前站点、站点下拉、emap列表；点击emap即完成选择
 */
public class EmapSiteViewModule extends BaseView implements View.OnClickListener {

    private EmapSiteContract.IEmapSiteControl mEmapSiteControl;
    private AnimeRelativeLayout mRootView;
    private View backImage;
    private TextView siteTextView;
    private View siteSelectView;
    private ListView emapListView;
    private View emptyLayout;
    /**
     * Row i of the list view is always mEmaps.get(i), because both are replaced together in
     * updateListData.
     */
    private List<Emap> mEmaps = new ArrayList<>();
    private SiteInfo mSite;

    /**
     * Private so construction goes through newInstance, which runs onCreateView before handing the
     * module out, so callers never receive one that has skipped that step.
     */
    private EmapSiteViewModule(Context context, View rootView) {
        super(context, rootView);
    }

    public static EmapSiteViewModule newInstance(Context context, View rootView) {
        EmapSiteViewModule module = new EmapSiteViewModule(context, rootView);
        module.onCreateView();
        return module;
    }

    @Override
    protected void initView() {
        mRootView = (AnimeRelativeLayout) getRootView().findViewById(R.id.emap_site_rootView);
        backImage = getRootView().findViewById(R.id.emap_site_back_image);
        siteTextView = (TextView) getRootView().findViewById(R.id.emap_site_show_and_select);
        siteSelectView = getRootView().findViewById(R.id.emap_site_select_layout);
        emapListView = (ListView) getRootView().findViewById(R.id.emap_site_list);
        emptyLayout = getRootView().findViewById(R.id.emap_site_no_data_layout);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        siteTextView.setOnClickListener(this);
        emapListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the choice before toggling the panel, using the site stored with the
                // list rather than whatever the site text currently shows.
                mEmapSiteControl.completed(mEmaps.get(position), mSite);
                mRootView.toggle();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backImage) {
            mRootView.toggle();
            mEmapSiteControl.backAndReset();
        } else if (v == siteTextView) {
            mEmapSiteControl.showOrHideSiteView();
        }
    }

    public void setIEmapSiteControl(EmapSiteContract.IEmapSiteControl control) {
        mEmapSiteControl = control;
    }

    public View getSiteSelectRootView() {
        return siteSelectView;
    }

    public void showCurrentSite(String siteName) {
        siteTextView.setText(siteName);
    }

    /**
     * Without sites the site text cannot be clicked and shows the control center label.
     */
    public void hasSite(boolean hasSite) {
        // Disabling the text stops it from receiving clicks, so onClick never forwards to
        // showOrHideSiteView while there are no sites.
        siteTextView.setEnabled(hasSite);
        if (!hasSite) {
            siteTextView.setText(R.string.os_hcm_ControlCenter);
        }
    }

    public void updateListData(List<Emap> emaps, SiteInfo site) {
        // A null list becomes an empty one, so the click lookup and the empty view behave the same
        // for both cases.
        mEmaps = emaps != null ? emaps : new ArrayList<Emap>();
        mSite = site;
        List<String> names = new ArrayList<>();
        for (Emap emap : mEmaps) {
            names.add(emap.getName());
        }
        emapListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // The empty view follows the name count, which always equals the map count.
        emptyLayout.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void refreshOrLoadFinished() {
    }

    public void showResourceView() {
        mRootView.toggle();
    }
}
