/*
 * Contract through which a time filter model and its owner drive a time row: bind the model and
 * mode, show or hide the row, and redraw it.
 */
package hik.business.os.HikcentralHD.retrieval.common.view.contract;

import hik.business.os.HikcentralHD.retrieval.common.model.TimeFilterModel;

/**
 * 时间筛选行
 */
public interface TimeFilterViewController {

    void setModel(TimeFilterModel model);

    void setMode(int mode);

    void setVisible(boolean visible);

    /**
     * 模型的时间段改变后刷新显示
     */
    void updateView();
}
