package hik.common.os.acshdintegratemodule.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceDetail;

/**
 * View and control pair for the door detail panel. It exposes two video containers.
 */
public interface DoorDetailContract {

    interface IView extends IBaseView {
        void updateDoorDetail(ResourceDetail doorDetail);

        void setControl(IControl control);

        View getFirstVideoView();

        View getSecondVideoView();
    }

    interface IControl {
        void goAccessRecords();

        /**
         * Opens the door operation panel.
         */
        void showDoorControlView();

        void addToPlayList();
    }
}
