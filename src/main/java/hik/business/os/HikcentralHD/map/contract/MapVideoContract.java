/*
 * Contract for the map's play list panel. The view adds, moves and removes play items and takes
 * lifecycle calls. The control confirms a replacement offered through showReplaceDialog and opens
 * live view for a resource.
 */
package hik.business.os.HikcentralHD.map.contract;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIPlayItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIResource;

public interface MapVideoContract {

    interface IView extends IBaseView<IControl> {
        void onResume();

        void onDestroy();

        void onStop();


        void addItem(IUIPlayItem entity);

        void moveItem(IUIPlayItem entity);

        void removeItem(IUIPlayItem entity);

        /**
         * Overloaded: this form takes the expanded state explicitly, and the next takes none.
         */
        void showOrHide(boolean isExpand);
        void showOrHide();

        void showReplaceDialog();
    }
    interface IControl extends IBaseControl {
        void replaceConfirm();

        void goLiveView(IUIResource entity);

    }
}
