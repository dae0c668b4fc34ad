/*
 * Contract between the main map view and its control. The view loads a GIS map from a URL, shows
 * selection counts, labels, radar trails and a video View, and takes lifecycle calls itself. The
 * control answers string getters for session data, license, map, site and language, and takes
 * selection, resource, error and radar requests. Every value the control takes or returns is a
 * String or boolean.
 */
package hik.business.os.HikcentralHD.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;

public interface MapContract {

    interface IView extends IBaseView<IControl> {

        void loadGISMap(String url);

        /**
         * Re-declared from IBaseView with the same signature, so it adds no new obligation for
         * implementers.
         */
        @Override
        void showToast(String message);

        void showNoGIS();

        void updateSelectNum(int num);

        View getVideoView();

        void promptNoPlayResource();

        void promptMapNotExist();

        void filterResource(String name);

        /**
         * The radar trail IDs arrive packed into one string, not as a list.
         */
        void updateRadarTrail(String idList);

        void showPlayListHandleImage();

        void onResume();

        void onDestroy();

        void changeMap(String mapId);

        void changeSite(String siteId);

        void updateEmapBtnVisibility(boolean visible);

        void addLabel(String labelEntity);

        void deleteLabel(String labelID);

        void cancelEditLabel();

        void editLabel(String labelEntity);
    }

    interface IControl extends IBaseControl {
        String getSessionInfo(String key);

        String getResource();
        boolean canSelectMore();
        void editSelectResource(String resourceJson, boolean isAdd);

        void cancelSelect();

        void showOrHideVideoView();

        String getLicense();

        String getMapID();

        String getMapUrl();

        String getLanguage();

        void startPlay();

        void showDialog(String message);

        void goBack();

        void showResourceDetail(String resourceJson);

        String getSiteID();

        void handleMapError(String errorCode);

        /**
         * Takes a site ID, the same form unsubscribeRadarTrail takes, so both calls can use one
         * stored ID.
         */
        void subscribeRadarTrail(String siteID);

        void unsubscribeRadarTrail(String siteID);

    }
}
