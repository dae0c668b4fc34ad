/*
 * Calls a resource screen's view makes on its presenter: one load method per resource type taking
 * a PAGE_SERIAL, selection changes, play and open actions for a resource, and reports of loading
 * or search errors.
 */
package hik.business.os.HikcentralMobile.logicalresource.ui.contract;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.common.os.xcfoundation.XCError;

/**
 * 资源界面的 presenter：按类型分页加载资源，选中，预览/回放，打开地图或第三方资源。
 */
public interface LogicalResourceContract {
    void loadAllResources(PAGE_SERIAL serial);

    void loadCameras(PAGE_SERIAL serial);

    void loadDoors(PAGE_SERIAL serial);

    void loadElevators(PAGE_SERIAL serial);

    void loadRadars(PAGE_SERIAL serial);

    void loadUvss(PAGE_SERIAL serial);

    void loadThirdParty(PAGE_SERIAL serial);

    void loadResourceImage(AlarmResource resource);

    /**
     * selected tells whether the resource was checked or unchecked, so one method covers both
     * directions.
     */
    void onResourceSelected(boolean selected, AlarmResource resource);

    /** Plays the selected resources live. */
    void playLive();

    void playSingleLive(AlarmResource resource);

    void playPlayback(AlarmResource resource);

    void openMap(AlarmResource resource);

    void openThirdParty(AlarmResource resource);

    void setAreaSelectVisible(boolean visible);

    void onLoadError(XCError error);

    void onSearchError(XCError error);
}
