/*
 * Pairs the door detail view and control. Unlike the camera contract, the view supplies two video
 * Views, and the control also opens the door control view and access records.
 */
package hik.business.os.HikcentralHD.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

public interface DoorDetailContract {

    interface IView extends IBaseView<IControl> {
        void updateDoorDetail(IUIHotSpot hotSpotEntity);

        View getFirstVideoView();

        View getSecondVideoView();
    }
    interface IControl extends IBaseControl {
        void addToPlayList();

        void showDoorControlView();

        void goAccessRecords();

    }
}
