/*
 * Runs a camera picker panel grouped by site. Each site gets its own XRecyclerView, added to one
 * shared container, and its own CameraListAdapter. The control keeps these in a map from site to
 * SiteCamera, and this view shows one site at a time by hiding every container child and then
 * showing the chosen list. Pull-to-refresh and load-more ask the control for the first or next
 * page. Adapter clicks are forwarded to the control, and back and OK both toggle the panel.
 */
package hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.videoanalysis.contract.CameraSiteContract;
import hik.business.os.HikcentralHD.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralHD.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralHD.videoanalysis.entity.SiteCamera;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.adapter.CameraListAdapter;
import hik.business.os.HikcentralHD.widget.AnimeRelativeLayout;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class CameraSiteViewModule extends BaseView implements View.OnClickListener, CameraSiteContract.ICameraSiteViewModule {



    /**
     * Must be set before any click or list callback fires, because every handler calls it without
     * a null check.
     */
    private CameraSiteContract.ICameraSiteControl mCameraSiteControl;


    private ImageView backImage;
    private RelativeLayout cameraSiteRelativeLayout;
    private TextView cameraSiteTextView;
    private TextView okTextView;
    private View siteSelectView;
    private LinearLayout emptyLayout;
    private AnimeRelativeLayout mRootView;



    private CameraSiteViewModule(Context context, View rootView) {
        super(context, rootView);
    }

    public static CameraSiteViewModule newInstance(Context context,
                                                           View rootView) {
        CameraSiteViewModule module = new CameraSiteViewModule(
                context, rootView);
        module.onCreateView();
        return module;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        cameraSiteTextView.setOnClickListener(this);
        okTextView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mRootView = (AnimeRelativeLayout) getRootView().findViewById(R.id.camera_site_rootView);

        backImage = (ImageView) getRootView().findViewById(R.id.camera_site_back_image);
        cameraSiteTextView = (TextView) getRootView().findViewById(R.id.camera_site_show_and_select);
        okTextView = (TextView) getRootView().findViewById(R.id.camera_site_selection_ok);
        siteSelectView = getRootView().findViewById(R.id.site_select_layout);
        cameraSiteRelativeLayout = (RelativeLayout) getRootView().findViewById(R.id.camera_site_relative_layout);

        emptyLayout = (LinearLayout) getRootView().findViewById(R.id.vehicle_activities_no_data_layout);
        // The empty-data layout starts hidden. In this class it is set to visible only by the two
        // empty-list branches below.
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Back toggles the panel first and then asks the control to reset. OK reverses the order:
        // it lets the control complete and then toggles.
        if (v == backImage) {
            mRootView.toggle();
            mCameraSiteControl.backAndReset();
        } else if (v == cameraSiteTextView) {
            mCameraSiteControl.showOrHideSiteView();
        } else if (v == okTextView) {
            mCameraSiteControl.completed();
            mRootView.toggle();
        }
    }

    @Override
    public void setICameraSiteControl(CameraSiteContract.ICameraSiteControl screenControl) {
        mCameraSiteControl = screenControl;
    }

    @Override
    public void showSelectState(boolean isSelected, ImageView imageView) {
        // Swaps between a selected icon and an unselected one on whichever ImageView the control
        // passes in.
        imageView.setImageResource(isSelected ? R.mipmap.os_hchd_select2_s : R.mipmap.os_hchd_select2_dark_n);
    }


    @Override
    public void showCurrentSite(String siteName) {
        // A null or empty name keeps the previous text.
        if (!TextUtils.isEmpty(siteName)) {
            cameraSiteTextView.setText(siteName);
        }
    }


    @Override
    public void updateXRecyclerView(Map<OSBSiteEntity, SiteCamera> siteCamera, OSBSiteEntity siteEntity) {
        // All three of the site's entry, list and adapter must exist. Otherwise nothing changes,
        // and whichever list is already showing stays visible.
        if (null != siteCamera.get(siteEntity) && null != siteCamera.get(siteEntity).getXRecyclerView() && null != siteCamera.get(siteEntity).getCameraListAdapter()) {
            hideAllXRecyclerView();

            SiteCamera mSiteCamera = siteCamera.get(siteEntity);
            // Ends any running refresh or load-more animation before the has-more flag and data
            // are updated.
            refreshOrLoadFinished(mSiteCamera.getXRecyclerView());
            mSiteCamera.getXRecyclerView().setHasMore(mSiteCamera.isHasMoreData());
            mSiteCamera.getCameraListAdapter().setNotifyDataSetChanged(mSiteCamera.getCameraDetailList());

            // The list is first made visible and then hidden again if it holds no cameras. An
            // empty list therefore ends with the empty layout shown instead.
            mSiteCamera.getXRecyclerView().setVisibility(View.VISIBLE);

            if (mSiteCamera.getCameraDetailList().isEmpty()) {
                mSiteCamera.getXRecyclerView().setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showResourceView() {
        mRootView.toggle();
    }

    /**
     * false disables the site selector, shows the control-center label and removes its drawables.
     * true only re-enables it and leaves the text and drawables as they are.
     */
    public void hasSite(boolean hasSite) {
        cameraSiteTextView.setEnabled(hasSite);
        if (!hasSite) {
            cameraSiteTextView.setText(R.string.os_hcm_ControlCenter);
            cameraSiteTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public View getSiteSelectRootView() {
        return siteSelectView;
    }

    @Override
    public XRecyclerView creatXRecyclerView(boolean hasMoreData) {
        // Hiding the existing children first leaves the new list as the only visible child once it
        // is added.
        hideAllXRecyclerView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        XRecyclerView mXRecyclerView = new XRecyclerView(getContext());
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setFootViewText("", getString(R.string.os_hcm_NoMoreItem));
        mXRecyclerView.setHasMore(hasMoreData);
        mXRecyclerView.setVisibility(View.VISIBLE);

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Neither callback names a site, so the control decides which site's list to page.
                mCameraSiteControl.requestCameraSitesList(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {
                mCameraSiteControl.requestCameraSitesList(PAGE_SERIAL.PAGE_NEXT);
            }
        });

        // Added to the shared container, where hideAllXRecyclerView will find it later. Nothing in
        // this class removes these lists.
        cameraSiteRelativeLayout.addView(mXRecyclerView);

        return mXRecyclerView;
    }

    @Override
    public CameraListAdapter creatCameraListAdapter(XRecyclerView XRecyclerView, List<CameraDetail> cameraDetailList) {
        // The adapter is attached before the empty check, so a null or empty list still gets an
        // adapter while the empty layout is shown.
        CameraListAdapter cameraListAdapter = new CameraListAdapter(getContext(), cameraDetailList);
        XRecyclerView.setAdapter(cameraListAdapter);

        cameraListAdapter.setOnCameraListAdapterListener(new CameraListAdapter.OnCameraListAdapterListener() {
            @Override
            public void onChildViewClickListener(QueueNameDetail queueNameDetail, CameraDetail cameraDetail) {
                mCameraSiteControl.onChildViewClickListener(queueNameDetail, cameraDetail);
            }

            @Override
            public void onChangesInQuantity(CameraDetail cameraDetail) {
                mCameraSiteControl.onChangesInQuantityForCameraSite(cameraDetail);
            }
        });

        if (cameraDetailList == null || cameraDetailList.isEmpty()) {
            XRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        return cameraListAdapter;
    }


    private void refreshOrLoadFinished(XRecyclerView mXRecyclerView) {
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    /**
     * Hides every child of the container, not only the camera lists.
     */
    private void hideAllXRecyclerView() {
        int childCount = cameraSiteRelativeLayout.getChildCount();

        for (int index = 0; index < childCount; index++) {
            cameraSiteRelativeLayout.getChildAt(index).setVisibility(View.GONE);
        }
    }
}
