/*
 * Pairs the door detail view, which shows an IUIHotSpot and exposes two video Views, with a
 * control that opens access records, shows door control or adds to the play list.
 */
package hik.common.os.acshdintegratemodule.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIHotSpot;

public interface DoorDetailContract {

    interface IView extends MvpView {
        void updateDoorDetail(IUIHotSpot doorDetail);

        void setControl(IControl control);

        View getFirstVideoView();

        View getSecondVideoView();
    }

    interface IControl {
        void goAccessRecords();

        void showDoorControlView();

        void addToPlayList();
    }
}
