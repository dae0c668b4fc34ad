/*
 * Pairs a hot zone detail view, which shows an IHotZone and a Bitmap image, with a control whose
 * loadEmap takes no argument and so must already know its target.
 */
package hik.common.os.acshdintegratemodule.map.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IHotZone;

public interface HotZoneDetailContract {
    interface IView extends MvpView {
        void updateHotZoneDetail(IHotZone hotZoneDetail);

        void setControl(IControl control);

        void updateImage(Bitmap bitmap);
    }

    interface IControl {
        void loadEmap();
    }
}
