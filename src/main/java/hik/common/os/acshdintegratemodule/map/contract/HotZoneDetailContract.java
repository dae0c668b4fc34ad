package hik.common.os.acshdintegratemodule.map.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.HotZoneDetail;

/**
 * View and control pair for the hot zone detail panel.
 */
public interface HotZoneDetailContract {
    interface IView extends IBaseView {
        void updateHotZoneDetail(HotZoneDetail hotZoneDetail);

        void setControl(IControl control);

        /**
         * Displays the map image once loaded.
         */
        void updateImage(Bitmap bitmap);
    }

    interface IControl {
        void loadEmap();
    }
}
