/*
 * Contract for the label detail dialog: the view shows an ILabel together with a permission flag,
 * and the control deletes or edits the label.
 */
package hik.business.os.HikcentralHD.map.contract;

import hik.business.os.HikcentralMobile.core.base.IBaseControl;
import hik.business.os.HikcentralMobile.core.base.IBaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ILabel;

public interface LabelDetailContract {

    interface IView extends IBaseView<IControl> {
        void updateLabelDetail(ILabel labelEntity, boolean mHasPermission);
    }
    interface IControl extends IBaseControl {
        void deleteLabel();

        void editLabel();
    }
}
