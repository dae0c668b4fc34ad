/*
 * Groups one site's camera rows with the list widget and adapter that display them, plus a flag
 * telling whether further pages can be loaded. Callers wire the widget and adapter through the
 * setters and change the rows through the returned list.
 */
package hik.business.os.HikcentralHD.videoanalysis.entity;

import hik.business.os.HikcentralHD.videoanalysis.view.CommonViewModule.adapter.CameraListAdapter;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个站点的摄像机列表及其列表控件
 */
public class SiteCamera {
    private XRecyclerView xRecyclerView;
    private CameraListAdapter cameraListAdapter;
    /**
     * Created once with no setter, so callers change the rows through the returned list, which
     * stays the same instance for this object's lifetime.
     */
    private List<CameraDetail> cameraDetailList = new ArrayList<>();
    /**
     * False until a caller sets it, so a new site starts with no further pages to load.
     */
    private boolean hasMoreData;

    public XRecyclerView getXRecyclerView() {
        return xRecyclerView;
    }

    public void setXRecyclerView(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    public CameraListAdapter getCameraListAdapter() {
        return cameraListAdapter;
    }

    public void setCameraListAdapter(CameraListAdapter cameraListAdapter) {
        this.cameraListAdapter = cameraListAdapter;
    }

    public List<CameraDetail> getCameraDetailList() {
        return cameraDetailList;
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }
}
