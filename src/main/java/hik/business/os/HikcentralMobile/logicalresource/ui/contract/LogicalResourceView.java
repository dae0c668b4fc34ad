/*
 * setPresenter links the view to a LogicalResourceContract, and the rest sets the area and type
 * tabs, feeds pages of resources with a flag for whether more remain, switches select mode and
 * refresh state, and fills in pictures per resource.
 */
package hik.business.os.HikcentralMobile.logicalresource.ui.contract;

import android.graphics.Bitmap;
import android.view.View;

import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.launch.param.InitParam;

import java.util.List;

/**
 * 资源界面的视图：区域选择、资源类型页签、资源列表（分页、多选）、图片。
 */
public interface LogicalResourceView {
    void setPresenter(LogicalResourceContract presenter);

    void setInitParam(InitParam param);

    /** The container the area select panel is built in. */
    View getAreaSelectContainer();

    /**
     * @param isRoot whether the area is the one the screen was opened with
     */
    void setCurrentArea(boolean isRoot, IArea area);

    void setResourceTypes(List<LOGICAL_RESOURCE_TYPE> types);

    LOGICAL_RESOURCE_TYPE getResourceType();

    void setLoading(boolean loading);

    void clearResources();

    /**
     * hasMore tells the list whether another page can be requested.
     */
    void showResources(List<AlarmResource> resources, boolean hasMore);

    void showSelectedResources(List<AlarmResource> resources);

    void showNetworkError();

    void setSelectMode(boolean selectMode);

    void setSelectionEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);

    void stopRefreshing();

    void refresh();

    void setMenuVisible(boolean visible);

    /**
     * Pictures arrive per resource, so the view must match each resource to its row, with separate
     * calls for cameras and third-party resources.
     */
    void setCameraImage(AlarmResource resource, Bitmap bitmap);

    void setThirdPartyImage(AlarmResource resource, Bitmap bitmap);

    void release();
}
