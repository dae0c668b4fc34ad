/*
 * Runs a drill-down area picker in which each level of the area tree is one page of a
 * ScrollViewPager, holding an AutoListView and an AreaAdapter; levels keeps these in step with the
 * pages by index. The listener given to setListener loads data and calls back insertItem to push a
 * page of a parent's children with an "All" entry in front, and appendItem or prependItem to
 * rebuild a page after paging. Item clicks record the choice per level in selectedAreas, trim
 * deeper pages, and either report a selection or ask for the next level. setListener must run
 * before any item click or showSelected with a negative depth, because those call presenter
 * directly.
 */
package hik.common.os.acshdintegratemodule.common.areaselect.view;

import hik.business.os.HikcentralMobile.common.areaselect.view.AutoListView;
import hik.business.os.HikcentralMobile.common.areaselect.view.ScrollViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.common.os.acshdintegratemodule.R;
import hik.business.os.HikcentralMobile.common.areaselect.model.AllAreaItem;
import hik.common.os.acshdintegratemodule.common.areaselect.contract.AreaSelectContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaSelectView extends BaseView implements View.OnClickListener, AreaSelectContract.AreaSelectView {
    /**
     * 滚动ListView父容器
     */
    private ScrollViewPager pager;
    /**
     * 层级保存列表
     */
    private List<AreaLevel> levels = new ArrayList<>();
    /**
     * Set only by setListener and null until then.
     */
    private AreaSelectContract.AreaSelectListener presenter;
    /**
     * 已选区域列表的副本，用于恢复选择
     */
    private Map<Integer, IArea> areaSnapshot = new HashMap<>();
    /**
     * 用户最后一次选择的区域保存列表
     */
    private Map<Integer, IArea> selectedAreas = new HashMap<>();

    /**
     * Private, so instances come from create, which also runs onCreateView.
     */
    private AreaSelectView(View rootView) {
        super(rootView);
    }

    /**
     * 创建区域选择页面view
     *
     * @param rootView
     * @return
     */
    public static AreaSelectView create(View rootView) {
        AreaSelectView view = new AreaSelectView(rootView);
        view.onCreateView();
        return view;
    }

    @Override
    protected void initData() {
        // Swiping is disabled, so pages change only through the setCurrentItem, enterPage and
        // add/remove page calls in this class.
        pager.setOverlapWeight(10);
        pager.setSlideEnable(false);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // The root view itself is the pager.
        pager = (ScrollViewPager) getRootView();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
    }

    /**
     * Moves the pager to the page before the level this listener was created with.
     */
    class BackClickListener implements View.OnClickListener {
        private int level = -1;

        BackClickListener(int level) {
            this.level = level;
        }

        @Override
        public void onClick(View v) {
            pager.setCurrentItem(level - 1);
        }
    }

    /**
     * The level fixes which adapter in levels is checked and which level a choice is recorded
     * under.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        private int level = -1;

        ItemClickListener(int level) {
            this.level = level;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            IArea area = (IArea) parent.getAdapter().getItem(position);
            if (area == null) {
                return;
            }
            AreaAdapter adapter = getLevelAdapter(level);
            if (adapter == null) {
                return;
            }
            // getSelectedPosition, which counts from one, is compared with the clicked position,
            // and a match calls enterPage instead of loading again; insertItem records the entered
            // area on its parent adapter for this check.
            if (adapter.getSelectedPosition() == position) {
                pager.enterPage(level);
                return;
            }
            // A click on the top level starts a new path, so choices recorded at deeper levels of
            // an earlier path are dropped.
            if (level == 0) {
                selectedAreas.clear();
            }
            selectedAreas.put(level, area);
            // Choosing "All" makes this level the result: it is highlighted, every deeper page and
            // level is removed, the presenter is told, and the recorded choices up to this level
            // are highlighted again.
            if (area instanceof AllAreaItem) {
                adapter.setSelectedArea(area, true);
                if (level >= 0 && level < pager.getChildCount() - 1) {
                    removeLevels(level, pager.getChildCount() - 1);
                    pager.removePages(level + 1,
                            pager.getChildCount() - 1 - level);
                }
                presenter.selectItem(level);
                restoreSelection(level);
            } else {
                // Any other area asks the presenter for its children.
                presenter.loadFirstPage(level, area);
            }
        }
    }

    class LoadMoreListener implements AutoListView.OnLoadListener {
        private int level = -1;

        LoadMoreListener(int level) {
            this.level = level;
        }

        @Override
        public void onLoadMore() {
            // 加载更多
            presenter.loadNextPage(level);
        }
    }

    /**
     * 获取对应层级的AutoListView
     *
     * @param level
     * @return
     */
    private AutoListView getListView(int level) {
        AutoListView listView = null;
        if (level >= 0 && level < levels.size()) {
            listView = levels.get(level).listView;
        }
        return listView;
    }

    /**
     * 移除从start-end层级的集合
     *
     * @param start
     * @param end
     */
    private void removeLevels(int start, int end) {
        if (start > end) {
            return;
        }
        if (start < 0 || end >= levels.size()) {
            return;
        }
        // Keeps start and removes every level after it, walking down from end so earlier indexes
        // do not shift. For example, start 1 and end 3 removes index 3, then index 2. Reversed or
        // out-of-range bounds do nothing.
        for (int i = end; i > start; i--) {
            levels.remove(i);
        }
    }

    /**
     * 添加集合
     */
    private void addLevel(AutoListView listView,
                          AreaAdapter areaAdapter) {
        AreaLevel areaLevel = new AreaLevel();
        areaLevel.listView = listView;
        areaLevel.adapter = areaAdapter;
        levels.add(areaLevel);
    }

    /**
     * 获取选择保存列表对应的adapter
     *
     * @param level
     * @return
     */
    private AreaAdapter getLevelAdapter(int level) {
        AreaAdapter adapter = null;
        if (level >= 0 && level < levels.size()) {
            adapter = levels.get(level).adapter;
        }
        return adapter;
    }

    /**
     * 恢复区域选择
     *
     * @param currentLevel
     */
    private void restoreSelection(int currentLevel) {
        // Copies the recorded choices, then re-highlights the recorded area on each level's
        // adapter; the loop ends at the first key above currentLevel that it meets.
        areaSnapshot.clear();
        for (Integer level : selectedAreas.keySet()) {
            areaSnapshot.put(level, selectedAreas.get(level));
        }
        for (Integer level : areaSnapshot.keySet()) {
            if (level > currentLevel) {
                return;
            }
            AreaAdapter adapter = getLevelAdapter(level);
            IArea areaInfo = areaSnapshot.get(level);
            if (adapter != null && areaInfo != null) {
                adapter.setSelectedArea(areaInfo, true);
            }
        }
    }

    @Override
    public void refreshList() {
        // Only hides the whole picker; the pages and levels stay as they are.
        setVisibility(View.GONE);
    }

    @Override
    public void insertItem(int level, IArea area) {
        // Records the entered area on the parent level without highlighting it, which is what the
        // repeat-click check in ItemClickListener reads.
        AreaAdapter adapter = getLevelAdapter(level);
        if (adapter != null) {
            adapter.setSelectedArea(area, false);
        }
        View listLayout = View.inflate(getContext(), R.layout.os_hchd_acs_hd_area_list_layout, null);
        LinearLayout topLayout = (LinearLayout) listLayout.findViewById(R.id.area_list_back_layout);
        TextView titleName = (TextView) listLayout
                .findViewById(R.id.area_list_parent_name_text);
        AutoListView listView = (AutoListView) listLayout.findViewById(R.id.area_list);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 移除当前级别以下的界面
        if (level >= 0 && level < pager.getChildCount() - 1) {
            // Pages after index level number childCount - 1 - level. With 4 pages and level 1,
            // levels 3 and 2 are removed and removePages receives 2 and 2, so the new page follows
            // level directly.
            removeLevels(level, pager.getChildCount() - 1);
            pager.removePages(level + 1, pager.getChildCount() - 1 - level);
        }
        pager.addPage(listLayout, params);
        // The back, click and load-more listeners of the new page are bound to the pager level
        // read right after addPage.
        int currentLevel = pager.getCurrentLevel();
        topLayout.setOnClickListener(new BackClickListener(currentLevel));
        titleName.setText(area.getName());
        // The rows go into a new list, with the "All" entry at index 0 and the area's children
        // after it.
        List<IArea> list = new ArrayList<>();
        list.addAll(area.getChildren());
        String name = getString(R.string.os_hcm_All);
        IArea afItem = new AllAreaItem(name);
        list.add(0, afItem);
        AreaAdapter areaAdapter = new AreaAdapter(getContext(), list);
        listView.setAdapter(areaAdapter);
        // Level -1 marks the root page: it has no back bar, "All" is preselected and highlighted,
        // and icons are hidden.
        if (level == -1) {
            topLayout.setVisibility(View.GONE);
            areaAdapter.setSelectedArea(afItem, true);
            areaAdapter.setHideIcon(true);
        }
        listView.setOnItemClickListener(new ItemClickListener(currentLevel));
        listView.setOnLoadListener(new LoadMoreListener(currentLevel));
        // hasMore decides whether the list offers loading more, which calls presenter.loadNextPage
        // with this page's level.
        listView.setHasMore(area.hasMore());
        addLevel(listView, areaAdapter);
        // A picker hidden by refreshList or updateItem becomes visible again when a page is added.
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSelected(IArea selectedItem, int depth) {
        setVisibility(View.VISIBLE);
        // A negative depth resets the picker: all pages and levels are cleared, and the root is
        // requested with level -1 and no area.
        if (depth < 0) {
            if (levels.size() > 0) {
                levels.clear();
                pager.removeAllPages();
            }
            presenter.loadFirstPage(-1, null);
        } else {
            int pos = pager.getCurrentLevel();
            // Going back to a shallower depth drops the pages after depth; a depth above the
            // current level only moves the pager, and an equal depth changes nothing but
            // visibility.
            if (depth < pos) {
                removeLevels(depth, pos);
                pager.removePages(depth + 1,
                        pos - depth);
                AreaAdapter adapter = getLevelAdapter(depth);
                if (adapter != null) {
                    // selectedItem must not be null here. If it has children, the selection at
                    // depth is cleared; otherwise the item is highlighted.
                    if ((selectedItem.getChildren().size() != 0)) {
                        adapter.setSelectedArea(null, true);
                    } else {
                        adapter.setSelectedArea(selectedItem, true);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (depth > pos) {
                pager.setCurrentItem(depth);
            }
        }
    }

    @Override
    public void setListener(AreaSelectContract.AreaSelectListener listener) {
        presenter = listener;

    }

    @Override
    public int getDepth() {
        // Returns -1 before initView has set pager.
        return (pager != null) ? (pager.getCurrentLevel()) : -1;
    }

    @Override
    public void updateItem(int level, IArea item) {
        // Highlights the item at level, re-applies the recorded choices up to level, drops deeper
        // pages, and then hides the picker.
        AreaAdapter adapter = getLevelAdapter(level);
        if (adapter != null) {
            adapter.setSelectedArea(item, true);
        }
        restoreSelection(level);
        // 移除当前级别以下的界面
        if (level >= 0 && level < pager.getChildCount() - 1) {
            removeLevels(level, pager.getChildCount() - 1);
            pager.removePages(level + 1, pager.getChildCount() - 1 - level);
        }
        setVisibility(View.GONE);
    }

    /**
     * 加载更多完成后，用父区域的子区域列表（含“全部”项）刷新level级别的列表
     *
     * @param level
     * @param parentArea
     */
    @Override
    public void appendItem(int level, IArea parentArea) {
        // Ends the load-more state and replaces the whole page with the parent's current children
        // behind a new "All" entry, rather than adding only the new rows; a level with no page
        // does nothing. The new "All" entry is a new object, so a selection held on the old one no
        // longer matches it by reference.
        boolean hasMore = parentArea.hasMore();
        AutoListView listView = getListView(level);
        if (listView == null) {
            return;
        }
        listView.onLoadComplete();
        listView.setHasMore(hasMore);
        AreaAdapter adapter = getLevelAdapter(level);
        List<IArea> list = new ArrayList<>();
        if (adapter != null) {
            list.addAll(parentArea.getChildren());
            String name = getString(R.string.os_hcm_All);
            IArea areaInfo = new AllAreaItem(name);
            list.add(0, areaInfo);
            adapter.setAreas(list);
        }
    }

    /**
     * 刷新完成后，用父区域的子区域列表刷新level级别的列表
     *
     * @param level
     * @param parentArea
     */
    @Override
    public void prependItem(int level, IArea parentArea) {
        // Ends the refresh state and rebuilds the page as appendItem does, but leaves the list's
        // hasMore flag unchanged.
        AutoListView listView = getListView(level);
        if (listView == null) {
            return;
        }
        listView.onRefreshComplete();
        AreaAdapter adapter = getLevelAdapter(level);
        if (adapter != null) {
            List<IArea> list = new ArrayList<>();
            // The rebuilt list holds the children of parentArea after a leading "All" entry.
            list.addAll(parentArea.getChildren());
            list.add(0, new AllAreaItem(getString(R.string.os_hcm_All)));
            adapter.setAreas(list);
        }

    }

    /**
     * One entry per pager page; its index in levels is the level that the page's listeners use.
     */
    class AreaLevel {
        AutoListView listView;
        AreaAdapter adapter;
    }
}
