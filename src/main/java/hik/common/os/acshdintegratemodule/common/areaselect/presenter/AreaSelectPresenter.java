/*
 * Runs a drill-down area picker. Each tree level is an AreaItem in items, holding the area listed
 * at that level and the area chosen there. Page requests run as AsyncTasks; onPostExecute then
 * updates items and the view on the main thread. After each selection or leaf load, lastSnapshot
 * copies items so refreshView can restore a deeper path. setArea clears both lists and sets the
 * root, which loadFirstPage(-1, ...) then loads.
 */
package hik.common.os.acshdintegratemodule.common.areaselect.presenter;

import android.os.AsyncTask;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.request.PagedRequest;
import hik.business.os.HikcentralMobile.core.model.request.RequestFactory;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.common.os.acshdintegratemodule.common.areaselect.model.AreaItem;
import hik.common.os.acshdintegratemodule.common.areaselect.contract.AreaSelectContract;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class AreaSelectPresenter extends BasePresenter implements AreaSelectContract.AreaSelectListener {

  private AreaSelectContract.AreaSelectView view;

  /**
   * The current choice; it also serves as the root area when loadFirstPage gets position -1.
   */
  private IArea selectedArea;

  private List<AreaItem> lastSnapshot = new ArrayList<>();

  private List<AreaItem> items = new ArrayList<>();

  public interface AreaSelectCallback {
    void onAreaSelected(IArea area);
  }

  private AreaSelectCallback listener;

  public AreaSelectPresenter(AreaSelectContract.AreaSelectView view) {
    this.view = view;
    this.view.setListener(this);
  }

  private class AreaQueryTask extends AsyncTask<
      Void, Void, Boolean> {
    /**
     * A position of -1 stands for the root, before any level exists in items.
     */
    private int position = -1;
    private XCError error = new XCError();
    private OSBAreaEntity area;
    private PAGE_SERIAL serial;

    private String errorMessage;

    private List<IArea> areas;

    /**
     * @param position 目录树上的位置，需要调用UI的插入更新方法
     */
    AreaQueryTask(int position, OSBAreaEntity area,
                  PAGE_SERIAL serial) {
      this.position = position;
      this.area = area;
      this.serial = serial;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
      Boolean result = false;
      PagedRequest builder = RequestFactory.getInstance().createAreaRequest(area);
      if (serial == PAGE_SERIAL.PAGE_FIRST) {
        builder.requestFirstPage(error);
      } else if (serial == PAGE_SERIAL.PAGE_NEXT) {
        builder.requestNextPage(error);
      } else if (serial == PAGE_SERIAL.PAGE_PREVIOUS) {
        builder.requestPreviousPage(error);
      }
      // Ignorable error codes count as success, so the sub-areas are still read.
      if (XCResultChecker.isSuccess(error) || XCResultChecker.isErrorCode(error,
          XCResultChecker.IGNORABLE_ERROR_CODE)) {
        // The result is read back from the area entity itself, not from the request object.
        areas = ((IArea)area).getSubAreas();
        result = true;
      } else {
        this.errorMessage = XCErrorMessage.getMessage(error);
        result = false;
      }

      return result;
    }

    protected void onPostExecute(Boolean result) {
      super.onPostExecute(result);
      IArea parentArea = (IArea) area;
      if (!result) {
          handleError(error);
      } else {
        // 填充子目录列表
        if (serial == PAGE_SERIAL.PAGE_FIRST) {
          // No children means a leaf: it becomes the selection, deeper levels are dropped, and the
          // path is saved to the snapshot.
          if (areas == null || areas.size() == 0) {
            // 选择到最后一级，可能为空，此时不作动态加载
            selectedArea = parentArea;
            // Example: with 4 levels and position 1, levels 3 and 2 are removed, leaving 0 and 1.
            if(position < items.size() - 1) {
              removeItemsAfter(position);
            }
            setItemAt(position, selectedArea);
            saveSnapshot();
            // At position -1 there is no level to update, so the root is added as the first level
            // and inserted, and no selection callback fires.
            if(position != -1){
              view.updateItem(position, parentArea);
              if(listener != null){
                listener.onAreaSelected(selectedArea);
              }
            }else{
              addItem(parentArea);
              view.insertItem(position, parentArea);
            }
            return;
          }
          view.insertItem(position, parentArea);
          // 首页，插入子目录列表，初始化选择条目
          // 如果之前列表有展开，则之前展开的删除，并在当前位置展开
          if(position < 0){
            // 首次展出树形列表
            saveSnapshot();
          }
          // Drops levels deeper than the opened one before the new level is added, so items stays
          // a single path from the root.
          if(position < items.size() - 1) {
            removeItemsAfter(position);
          }
          // 父目录上记录着展开的子目录
          addItem(parentArea);
          // 子目录上也要记录着展开的子目录（最后一级目录没有子目录，不做处理）
          if(position > 0) {
            // Records the opened area as that level's choice; position 0 is left as it was.
            setItemAt(position, parentArea);
          }
        } else if (serial == PAGE_SERIAL.PAGE_NEXT) {
          // Later pages only go to the view; items is not changed.
          view.appendItem(position, parentArea);
        } else {
          view.prependItem(position, parentArea);
        }
      }
    }
  }

  private void queryPage(final int position,
                         IArea area,
                         final PAGE_SERIAL serial) {
    // The area must be an OSBAreaEntity, or this cast throws.
    AreaQueryTask task = new AreaQueryTask(position, (OSBAreaEntity) area, serial);
    task.executeOnExecutor(Executors.newCachedThreadPool());
  }


  private void setItemAt(int position, IArea areaTree) {
    // Positions out of range, including -1, are ignored.
    if(position >= 0 && position < items.size()){
      AreaItem item = items.get(position);
      item.setSelectedArea(areaTree);
    }
  }

  private void addItem(IArea areaTree){
    AreaItem item = new AreaItem();
    item.setArea(areaTree);
    items.add(item);
  }

  private IArea getItemAt(int position){
    if(position >= 0 && position < items.size()){
      AreaItem item = items.get(position);
      return item.getArea();
    }
    return null;
  }

  /**
   * Walks back from the last saved level to the deepest one with a choice; index 0 is returned
   * even without a choice, and -1 for an empty snapshot. Example: choices at levels 0 and 1 but
   * none at 2 gives 1.
   */
  private int findLastLoaded(){
    int index = lastSnapshot.size() - 1;
    while(index > 0 && lastSnapshot.get(index).getSelectedArea() == null){
      index--;
    }
    return index;
  }

  /**
   * Keeps indexes 0 to position; for example, with size 5 and position 2, it removes 4 and then 3.
   * Invalid positions change nothing.
   */
  private void removeItemsAfter(int position){
    if(position < 0 || position >= items.size()){
      return;
    }
    int index = items.size() - 1;
    while(index > position){
      items.remove(index);
      index--;
    }
  }

  private void saveSnapshot(){
    lastSnapshot.clear();
    // Copies the list, not the AreaItem objects, so later setSelectedArea calls also show in the
    // snapshot.
    lastSnapshot.addAll(items);
  }

  private void restoreSnapshot(){
    items.clear();
    items.addAll(lastSnapshot);
  }

  /**
   * 用于展示面板时是否恢复状态
   */
  public void refreshView(){
    // If the view is deeper than the last loaded level, the extra levels are trimmed; if it is
    // shallower, the saved path is restored; either way the view then gets the selection and that
    // depth.
    if(view.getDepth() > findLastLoaded()){
      removeItemsAfter(findLastLoaded());
    }else if(view.getDepth() < findLastLoaded()){
      restoreSnapshot();
    }
    view.showSelected(selectedArea, this.findLastLoaded());
  }

  @Override
  public void loadFirstPage(int position, IArea area) {
    // Position -1 ignores the area passed in and reloads from selectedArea, so setArea must run
    // first.
    if(position == -1) {
      // 刷新根目录
      area = this.selectedArea;
    }
    queryPage(position, area, PAGE_SERIAL.PAGE_FIRST);
  }

  @Override
  public void loadNextPage(int position) {
    IArea area = this.getItemAt(position);
    queryPage(position, area, PAGE_SERIAL.PAGE_NEXT);
  }

  /**
   * Starts a new tree: the root becomes the selection, and the current path and the snapshot are
   * both cleared.
   */
  public void setArea(IArea area){
    this.selectedArea = area;
    lastSnapshot.clear();
    items.clear();
  }

  public void setListener(AreaSelectCallback listener){
    this.listener = listener;
  }

  public void onRefresh() {
    view.refreshList();
  }

  @Override
  public void selectItem(int position) {
    // items.get throws if position is outside items; the callback gets the new choice before the
    // path is trimmed.
    this.selectedArea = items.get(position).getArea();
    if(listener != null){
      listener.onAreaSelected(selectedArea);
    }
    // Trims only when the chosen level is above the last loaded one, then records the choice and
    // saves the path.
    if(position < findLastLoaded()){
      removeItemsAfter(position);
    }
    setItemAt(position, this.selectedArea);
    this.saveSnapshot();
  }

  public IArea getArea() {
    return this.selectedArea;
  }
}
