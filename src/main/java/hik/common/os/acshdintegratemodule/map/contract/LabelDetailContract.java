package hik.common.os.acshdintegratemodule.map.contract;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ILabel;

/**
 * View and control pair for the label detail panel.
 */
public interface LabelDetailContract {
    interface IView extends MvpView {
        /**
         * The flag says whether the label is being drawn rather than shown.
         */
        void updateLabelDetail(ILabel labelDetail, boolean isDrawLabel);

        void setControl(IControl control);
    }

    interface IControl {
        void deleteLabel();

        void editLabel();
    }
}
