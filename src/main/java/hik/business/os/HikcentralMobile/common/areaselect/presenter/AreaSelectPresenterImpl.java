/*
 * Drives a drill-down area picker in which each view page level maps to an index in selections;
 * each entry holds the area whose children that page lists and the child picked there.
 * loadChildren and loadFirstPage both go through loadPage, which runs a LoadAreaTask. The task
 * fetches a page of children in the background, then on the UI thread updates selections and tells
 * the view to show, refresh, append or collapse pages. savedSelections is a snapshot taken when a
 * choice is committed, and refresh uses it to resync with the level the view shows. setCurrentArea
 * must come before the first root load, because level -1 loads use currentArea as their parent.
 */
package hik.business.os.HikcentralMobile.common.areaselect.presenter;

import android.os.AsyncTask;

import hik.business.os.HikcentralMobile.common.areaselect.contract.AreaSelectContract;
import hik.business.os.HikcentralMobile.common.areaselect.model.AreaSelection;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.request.PagedRequest;
import hik.business.os.HikcentralMobile.core.model.request.RequestFactory;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.error.XCErrorMessage;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class AreaSelectPresenterImpl extends BasePresenter implements AreaSelectContract.AreaSelectPresenter {

    /**
     * Index i corresponds to view page level i; entries beyond the level being reloaded are
     * dropped before a new level is appended.
     */
    private List<AreaSelection> selections = new ArrayList<>(); //the array which saving the selected information of the area

    /**
     * Filled by saveSelections with the same AreaSelection objects as selections, so setChild on a
     * shared entry is visible through both lists.
     */
    private List<AreaSelection> savedSelections = new ArrayList<>(); //the array for restore

    private AreaSelectContract.AreaSelectView view;

    /**
     * Parent for root loads (level -1) and the value passed to the listener.
     */
    private IArea currentArea; //the currently selected IArea

    private AreaSelectListener listener; //monitor the change event of the client when the selected area is changed

    public interface AreaSelectListener {
        /**
         * @param area the changed area
         */
        void onAreaChanged(IArea area);
    }

    public AreaSelectPresenterImpl(AreaSelectContract.AreaSelectView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadChildren(int areaLevel) {
        // Needs the area at that level to be a IArea; a level with no selection yields null.
        IArea areaValue = getAreaAt(areaLevel);
        loadPage(areaLevel, areaValue, PAGE_SERIAL.PAGE_NEXT);
    }

    @Override
    public void loadFirstPage(int areaLevel, IArea area) {
        IArea areaValue;
        // -1 denotes the root page: the passed area is ignored and currentArea becomes the parent,
        // which is how resetLevel reloads the root through loadFirstPage(-1, null).
        if (areaLevel == -1) {
            areaValue = currentArea;
        } else {
            areaValue = area;
        }
        // Any IArea that is not IArea, and then OSBAreaEntity in loadPage, makes this cast
        // throw; AllAreaItem is one such IArea.
        loadPage(areaLevel, areaValue, PAGE_SERIAL.PAGE_FIRST);
    }

    /**
     * One page request for entity: doInBackground performs the blocking request on a worker thread
     * and keeps the outcome in fields, then onPostExecute, on the UI thread, reads them to update
     * selections and the view. position is the view level the result belongs to.
     */
    private class LoadAreaTask extends AsyncTask<Void, Void, Boolean> {

        private XCError error = new XCError();

        private List<IArea> resultAreas;

        private String errorMessage;

        private PAGE_SERIAL pageSerial;

        private OSBAreaEntity entity;

        private int position = -1;

        LoadAreaTask(int position,OSBAreaEntity entity,PAGE_SERIAL pageSerial){
            this.position=position;
            this.entity=entity;
            this.pageSerial=pageSerial;
        }

        protected Boolean doInBackground(Void... params) {
            PagedRequest loader= RequestFactory.getInstance().createLoader(entity);
            switch (pageSerial) {
                case PAGE_FIRST:
                    loader.loadFirstPage(error);
                    break;
                case PAGE_PREVIOUS:
                    loader.loadPreviousPage(error);
                    break;
                case PAGE_NEXT:
                    loader.loadNextPage(error);
                    break;
            }
            // NO_DATA_ERROR is treated as success, so the entity's children, possibly empty, are
            // still read and an area without children reaches the no-data branch of onPostExecute.
            if (XCResultChecker.isSuccess(error)
                    || XCResultChecker.hasErrorCode(error, XCResultChecker.NO_DATA_ERROR)) {
                resultAreas =((IArea)entity).getChildren();
                return true;
            } else {
                errorMessage = XCErrorMessage.getMessage(error);
                return false;
            }
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            IArea areaValue = (IArea) entity;
            if (!result) {
                // On a failed next-page load the page is redrawn from what the entity already
                // holds, which also ends the list's refresh state.
                if (pageSerial == PAGE_SERIAL.PAGE_NEXT) {
                    view.refreshPage(position, areaValue);
                }
                // handleError is inherited; the message built in doInBackground is shown only when
                // it reports the error as not handled.
                if (!handleError(error)) {
                    view.showError(errorMessage);
                }
            }else{
                if (pageSerial == PAGE_SERIAL.PAGE_FIRST) {
                    // Leaf area: it becomes the current area, is recorded as the chosen child at
                    // position, and the snapshot is updated, committing the choice.
                    if (resultAreas == null || resultAreas.size() == 0) {
                        // No Data
                        currentArea = areaValue;
                        if(position < selections.size() - 1){
                            truncateSelections(position);
                        }
                        setSelectionChild(position,areaValue);
                        saveSelections();
                        //collapse to parent if area have no children
                        if(position != -1) {
                            view.collapseTo(position, areaValue);

                            if(listener != null) {
                                listener.onAreaChanged(areaValue);
                            }
                        } else {
                            addSelection(areaValue);
                            view.showPage(position, areaValue);
                        }
                    }else {
                        // Area with children: the view opens a page for them, then selections are
                        // cut to position and the area appended, so its index equals the new
                        // page's level. Example: size 4 with position 1 keeps indices 0 and 1, and
                        // the area becomes index 2.
                        view.showPage(position, areaValue);
                        // A root load snapshots the selections before the root entry is added.
                        if (position < 0) {
                            saveSelections();
                        }
                        if(position < selections.size() - 1){
                            truncateSelections(position);
                        }
                        addSelection(areaValue);
                        // Level 0 does not get the area recorded as its chosen child in this
                        // branch.
                        if(position > 0){
                            setSelectionChild(position,areaValue);
                        }
                    }
                } else {
                    // PAGE_NEXT results replace the page's list through refreshPage; PAGE_PREVIOUS
                    // results go through appendPage.
                    if (pageSerial == PAGE_SERIAL.PAGE_NEXT) {
                        view.refreshPage(position, areaValue);
                    } else {
                        view.appendPage(position, areaValue);
                    }
                }
            }
        }
    }

    private void loadPage(int position, IArea areaValue,PAGE_SERIAL pageSerial){
        // Each call builds a new cached thread pool to run its task on.
        LoadAreaTask loadAreaTask=new LoadAreaTask(position, (OSBAreaEntity) areaValue,pageSerial);
        loadAreaTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Out-of-range positions, including -1, are ignored.
     */
    private void setSelectionChild(int position, IArea child){
        if(position >= 0 && position < selections.size()) {
            selections.get(position).setChild(child);
        }
    }

    private void addSelection(IArea area){
        AreaSelection newMap = new AreaSelection();
        newMap.setArea(area);
        selections.add(newMap);
    }

    /**
     * Returns null for -1 or any level without an entry, and that null then reaches loadPage as
     * the parent.
     */
    private IArea getAreaAt(int position) {
        if(position >= 0 && position < selections.size()) {
            return selections.get(position).getArea();
        } else {
            return null;
        }
    }

    // Index of the last saved level that has a selected child
    private int lastSelectedIndex() {
        // Scans down from the end and stops at 0 even if that entry has no child; an empty
        // snapshot gives -1. Example: children [a, b, null, null] give 1.
        int index = savedSelections.size()-1;
        while (index > 0 && savedSelections.get(index).getChild() == null) {
            index--;
        }
        return index;
    }

    // Remove all area store after the position
    private void truncateSelections(int position) {
        // Keeps indices 0..position; an out-of-range position leaves the list untouched. Example:
        // size 5 and position 1 remove indices 4, 3 and 2.
        if(position >=0 && position < selections.size()){
            for (int i = selections.size() - 1; i > position; i--) {
                selections.remove(i);
            }
        }
    }

    private void saveSelections(){
        savedSelections.clear();
        savedSelections.addAll(selections);
    }

    private void restoreSelections(){
        selections.clear();
        selections.addAll(savedSelections);
    }

    /**
     * Reconciles selections with the view's visible level using the last committed choice, then
     * has the view reset to that level; a value below 0 makes the view clear and reload the root.
     * Example: view at level 3 with lastSelectedIndex 1 truncates to indices 0 and 1.
     */
    public void refresh() {
        // Sync selection with view
       if (view.getCurrentLevel() > lastSelectedIndex()) {
            // If user open a new level page
            truncateSelections(lastSelectedIndex());
        } else  if (view.getCurrentLevel() < lastSelectedIndex()) {
            // User go back from new level page
            restoreSelections();
       }
        // Reset the view to the last selected level
        view.resetLevel(currentArea, lastSelectedIndex());
    }

    public void setListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentArea(IArea currentArea) {
        // Clearing both lists makes the next root load start a fresh hierarchy from this area.
        this.currentArea = currentArea;

        savedSelections.clear();
        selections.clear();
    }

    public void hide() {
        this.view.hide();
    }

    @Override
    public void selectItem(int areaLevel) {
        // Precondition: areaLevel must index an existing entry, otherwise get throws. The
        // committed area is the page's parent, the area whose whole level was chosen through the
        // "All" row.
        currentArea = selections.get(areaLevel).getArea();

        if (listener != null) {
            listener.onAreaChanged(currentArea);
        }

        // Deeper entries are dropped only when the new choice sits above the last committed level.
        if (areaLevel < lastSelectedIndex()) {
            truncateSelections(areaLevel);
        }
        setSelectionChild(areaLevel, currentArea);
        saveSelections();
    }

    public IArea getCurrentArea() {
        return currentArea;
    }
}
