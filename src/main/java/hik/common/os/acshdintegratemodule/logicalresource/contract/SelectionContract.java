package hik.common.os.acshdintegratemodule.logicalresource.contract;

import hik.business.os.HikcentralMobile.core.base.MvpPresenter;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * 已选资源面板协议头
 */
public interface SelectionContract {

    /**
     * Drives the header of the selected resources panel: select all, cancel and confirm.
     */
    interface SelectionPresenter extends MvpPresenter {

        // 选择全部
        void selectAll();

        // 取消
        void cancel();

        // 确认
        void confirm();

        void start();

        void setVisible(boolean visible);
    }

    /**
     * Bound to its presenter through setSelectionPresenter; setConfirmEnabled lets the presenter gate the
     * confirm action.
     */
    interface SelectionView extends MvpView<SelectionPresenter> {

        void setTitle(String title);

        void setCount(int value);

        void setSelectionPresenter(SelectionPresenter presenter);

        void setSearchable(boolean searchable);

        void clearSelection();

        void setConfirmEnabled(boolean enabled);
    }
}
