/*
 * Pairs an area-tree view, which inserts, appends, prepends and updates area entries by position,
 * with a listener that the view calls for selection and paging.
 */
package hik.common.os.acshdintegratemodule.common.areaselect.contract;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;

/**
 * @Desc 目录选择界面的契约类
 */
public interface AreaSelectContract {
  interface AreaSelectView extends MvpView {

    void setListener(AreaSelectListener listener);

    void appendItem(int parentPosititon, IArea area);

    void prependItem(int postion, IArea area);

    void insertItem(int position, IArea area);

    void updateItem(int postion, IArea area);

    void showSelected(IArea selectedArea, int depth);

    void refreshList();

    /**
     * Number of levels the view shows now; refreshView compares it with the last loaded level to
     * decide whether to trim or restore.
     */
    int getDepth();
  }

  interface AreaSelectListener {

    void selectItem(int position);

    void loadNextPage(int position);

    void loadFirstPage(int position, IArea area);
  }
}
