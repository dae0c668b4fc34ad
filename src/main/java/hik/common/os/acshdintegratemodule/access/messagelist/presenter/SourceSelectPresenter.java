/*
 * Keeps the source filter for the message list. Each type and resource pair in the given map
 * becomes a SourceInfo in allSources, and sourceInfos holds the subset on screen. filterSources()
 * rebuilds that subset and its selected flags from an exclusion list, while toggleSource() and
 * selectAll() change only pending view states. notifySelectionChanged() commits those states into
 * the selected flags and reports the result to the listener given through setListener().
 */
package hik.common.os.acshdintegratemodule.access.messagelist.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.SourceInfo;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.common.os.acshdintegratemodule.access.messagelist.contract.ResourceState;
import hik.common.os.acshdintegratemodule.access.messagelist.view.FilterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SourceSelectPresenter extends BasePresenter {

    /**
     * Sources currently shown; the positions passed to toggleSource() index this list.
     */
    private List<SourceInfo> sourceInfos = new ArrayList<>();
    private List<SourceInfo> allSources = new ArrayList<>();
    private FilterView view;
    private SelectionListener listener;
    private Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> resourceMap;
    /**
     * Resources of shown sources left unselected by the last notifySelectionChanged(), rebuilt on
     * each call.
     */
    private List<AlarmResource> excludedIds = new ArrayList<>();

    public SourceSelectPresenter(Context context, View parent, Map<SUBSCRIPTION_MSG_TYPE, List<AlarmResource>> alarmResourceMap, FilterView view) {
        super(context);
        this.view = view;
        this.resourceMap = alarmResourceMap;
        initSources();
    }

    private void addSourceIfAbsent(SourceInfo sourceInfo) {
        // The duplicate check uses SourceInfo.equals.
        if (!sourceInfos.contains(sourceInfo)) {
            sourceInfos.add(sourceInfo);
        }
    }

    /**
     * 根据过滤的id 来筛选资源
     */
    public void filterSources(SUBSCRIPTION_MSG_TYPE type, List<AlarmResource> filterIds) {
        // filterIds lists resources to exclude and must not be null; a null type keeps every type.
        // Selected flags are reset on all sources, including those hidden by type, and resources
        // are compared by identity. Example: filterIds [r2] with shown sources r1 and r2 leaves r2
        // unselected and turns the select-all button off.
        sourceInfos.clear();
        if (filterIds.isEmpty()) {
            // 如果为空代表全选状态
            for (SourceInfo resource : allSources) {
                resource.setSelected(true);
                if (type == null || resource.getType() == type) {
                    sourceInfos.add(resource);
                }
            }
        } else {
            for (SourceInfo resource : allSources) {
                resource.setSelected(true);
                for (AlarmResource alarmResource : filterIds) {
                    if (resource.getResource() == alarmResource) {
                        resource.setSelected(false);
                    }
                }
                if (type == null || resource.getType() == type) {
                    addSourceIfAbsent(resource);
                }

            }
        }
        // 通知展示
        view.showSources(sourceInfos);
        // 处理全选按钮的状态
        boolean isAllSelected = true;
        // An empty shown list leaves the select-all button on.
        for (SourceInfo sourceInfo : sourceInfos) {
            if (!sourceInfo.isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        view.setSelectAllState(isAllSelected);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    private void initSources() {
        if (resourceMap == null) {
            return;
        }
        // 放入列表
        for (SUBSCRIPTION_MSG_TYPE type : resourceMap.keySet()) {
            // Null keys and null lists are skipped, and the order follows the key iteration of the
            // map.
            if (type == null || resourceMap.get(type) == null) {
                continue;
            }
            for (AlarmResource resourceId : resourceMap.get(type)) {
                SourceInfo info = new SourceInfo();
                info.setType(type);
                info.setResource(resourceId);
                allSources.add(info);
            }
        }
        sourceInfos.addAll(allSources);
        view.showSources(sourceInfos);
    }

    /**
     * 通知选择改变了
     */
    public void notifySelectionChanged() {
        // 查询状态
        excludedIds.clear();
        // SELECT and UNSELECT override the selected flag while NORMAL keeps it, and only shown
        // sources are counted.
        for (SourceInfo source : sourceInfos) {
            if (source.getViewState() == SourceInfo.VIEW_STATE.UNSELECT) {
                source.setSelected(false);
            } else if (source.getViewState() == SourceInfo.VIEW_STATE.SELECT) {
                source.setSelected(true);
            }
            if (!source.isSelected()) {
                excludedIds.add(source.getResource());
            }
        }
        // Example: three shown sources with one excluded give PART; none excluded, including an
        // empty list, gives ALL; all three excluded give NONE.
        ResourceState state = ResourceState.PART;
        if (excludedIds.isEmpty()) {
            state = ResourceState.ALL;
        } else if (sourceInfos.size() == excludedIds.size()) {
            state = ResourceState.NONE;
        }
        if (listener != null) {
            // The listener receives allSources, hidden ones included, not only the shown list.
            listener.onSelectionChanged(allSources, state);
        }

    }

    public void toggleSource(int position) {
        // position must lie within sourceInfos or get() throws.
        SourceInfo selected = sourceInfos.get(position);
        switch (selected.getViewState()) {
            // NORMAL flips based on the current selected flag, and SELECT and UNSELECT swap with
            // each other.
            case NORMAL:
                if (selected.isSelected()) {
                    selected.setViewState(SourceInfo.VIEW_STATE.UNSELECT);
                } else {
                    selected.setViewState(SourceInfo.VIEW_STATE.SELECT);
                }
                break;
            case UNSELECT:
                // 设置为选中
                selected.setViewState(SourceInfo.VIEW_STATE.SELECT);
                break;
            case SELECT:
                // 设置为非选
                selected.setViewState(SourceInfo.VIEW_STATE.UNSELECT);
            default:
                break;
        }
        // 刷新列表
        view.showSources(sourceInfos);
        // 处理全选按钮的状态
        boolean isAllSelected = true;
        // Only an UNSELECT view state turns the button off, so a NORMAL source counts as selected
        // whatever its flag.
        for (SourceInfo sourceInfo : sourceInfos) {
            if (sourceInfo.getViewState() == SourceInfo.VIEW_STATE.UNSELECT) {
                isAllSelected = false;
                break;
            }
        }
        view.setSelectAllState(isAllSelected);
    }

    public void selectAll(boolean isAllSelect) {
        // Changes view states of shown sources only; nothing is committed or reported until
        // notifySelectionChanged(), and the select-all button is not updated here.
        if (isAllSelect) {
            for (SourceInfo source : sourceInfos) {
                source.setViewState(SourceInfo.VIEW_STATE.SELECT);
            }
        } else {
            for (SourceInfo source : sourceInfos) {
                source.setViewState(SourceInfo.VIEW_STATE.UNSELECT);
            }
        }
        view.showSources(sourceInfos);

    }

    public interface SelectionListener {
        void onSelectionChanged(List<SourceInfo> sourceInfos, ResourceState selectState);
    }
}
