package hik.common.os.acshdintegratemodule.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceDetail;

/**
 * View and control pair for the under-vehicle inspection detail panel.
 */
public interface UVSSDetailContract {
    interface IView extends IBaseView {
        void updateUVSSDetail(ResourceDetail uvssDetail);

        void setControl(IControl control);

        /**
         * Container where the panel's live video is shown.
         */
        View getVideoView();
    }

    interface IControl {
        void goAlarmHistory();

        void addToPlayList();
    }
}
