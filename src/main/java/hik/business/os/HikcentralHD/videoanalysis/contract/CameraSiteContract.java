/*
 * Declares both halves of the per-site camera picker on the reports page: the controller handles
 * taps, paging, confirm and back, and the view draws the site name and one recycler view per site.
 * The controller registers itself through setICameraSiteControl. For a site's first page it has
 * the view create an XRecyclerView and its adapter. After that it redraws through
 * updateXRecyclerView, passing the whole site map and the site to show.
 */
package hik.business.os.HikcentralHD.videoanalysis.contract;

import android.view.View;
import android.widget.ImageView;

import hik.business.os.HikcentralHD.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralHD.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralHD.videoanalysis.entity.SiteCamera;
import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.adapter.CameraListAdapter;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 按站点选择摄像机（排队分析时选择排队区域，测温时选择预置点）
 */
public interface CameraSiteContract {

    interface ICameraSiteControl {
        void backAndReset();

        void completed();

        /**
         * In CameraSiteControl this toggles a camera, and all of its child rows follow the new
         * state.
         */
        void onChangesInQuantityForCameraSite(CameraDetail cameraDetail);

        void onChildViewClickListener(QueueNameDetail queueNameDetail, CameraDetail cameraDetail);

        void requestCameraSitesList(PAGE_SERIAL serial);

        void showOrHideSiteView();
    }

    interface ICameraSiteViewModule {
        void setICameraSiteControl(ICameraSiteControl screenControl);

        void showSelectState(boolean isSelected, ImageView imageView);

        void showCurrentSite(String siteName);

        void updateXRecyclerView(Map<OSBSiteEntity, SiteCamera> siteCamera, OSBSiteEntity siteEntity);

        void showResourceView();

        View getSiteSelectRootView();

        XRecyclerView creatXRecyclerView(boolean hasMoreData);

        CameraListAdapter creatCameraListAdapter(XRecyclerView xRecyclerView, List<CameraDetail> cameraDetailList);
    }
}
