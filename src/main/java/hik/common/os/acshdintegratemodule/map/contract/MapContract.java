/*
 * Contract between the map screen view and its control: the view loads a GIS map from a URL or
 * shows a no-GIS state and takes site, map, filter and label commands by id, while the control
 * answers queries for ids, language, license and session data and tracks resource selection.
 */
package hik.common.os.acshdintegratemodule.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * 地图逻辑层接口
 */
public interface MapContract {

    interface IView extends MvpView {
        void showNoGIS();

        void setControl(IControl control);

        void loadGISMap(String url);

        void onDestroy();

        void changeSite(String id);

        void changeMap(String id);

        void filterResource(String types);

        void updateSelectNum(int num);

        void updateEmapBtnVisibility(boolean isShow);

        void promptMapNotExist();

        void promptNoPlayResource();

        void cancelEditLabel();

        void addLabel(String name);

        void editLabel(String id);

        void deleteLabel(String id);

        void onResume();

        View getVideoView();

        void showPlayListHandleImage();
    }

    interface IControl {

        void handleMapError(String errorMessage);

        String getMapUrl();

        void showResourceDetail(String id);

        String getLanguage();

        String getLicense();

        String getSessionInfo(String id);

        void showOrHideVideoView();

        void goBack();

        String getSiteID();

        String getMapID();

        String getResource();

        void editSelectResource(String id, boolean selected);

        /**
         * Answers whether one more resource may be selected, alongside editSelectResource, which
         * records a selection change by id.
         */
        boolean canSelectMore();

        void cancelSelect();

        void showDialog(String message);

        void startPlay();
    }
}
