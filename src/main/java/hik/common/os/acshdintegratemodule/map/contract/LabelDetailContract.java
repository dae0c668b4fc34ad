package hik.common.os.acshdintegratemodule.map.contract;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ILabel;

/**
 * View and control pair for the label detail panel.
 */
public interface LabelDetailContract {
    interface IView extends MvpView {
        /**
         * The flag says whether the label lies on a remote site, where it can be neither edited nor deleted.
         */
        void updateLabelDetail(ILabel labelDetail, boolean isRemoteSite);

        void setControl(IControl control);
    }

    interface IControl {
        void deleteLabel();

        void editLabel();
    }
}
