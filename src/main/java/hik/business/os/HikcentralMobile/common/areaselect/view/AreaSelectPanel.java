/*
 * Shows the area hierarchy as a stack of list pages in a ScrollViewPager, one per level, each
 * listing a parent's children behind an "All" entry. In ItemClickListener, tapping the
 * already-marked row enters the next page, an "All" row commits that level through
 * presenter.selectItem, and any other row asks the presenter to load that area's first page. The
 * presenter answers with showPage, refreshPage, appendPage or collapseTo. pages stays parallel to
 * the pager's pages, so index i holds level i's list and adapter, and selectedItems keeps the row
 * tapped per level for reapplySelections.
 */
package hik.business.os.HikcentralMobile.common.areaselect.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.areaselect.contract.AreaSelectContract;
import hik.business.os.HikcentralMobile.common.areaselect.model.AllAreaItem;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaSelectPanel extends BaseView implements View.OnClickListener, AreaSelectContract.AreaSelectView {

    private List<PageHolder> pages = new ArrayList<>();

    /**
     * Scratch copy of selectedItems, rebuilt on each reapplySelections call.
     */
    private Map<Integer,IArea> selectedByLevel = new HashMap<>();

    /**
     * Row tapped on each level; a tap on level 0 clears every level's entry first.
     */
    private Map<Integer,IArea> selectedItems = new HashMap<>();

    class PageHolder{
        AutoListView listView;
        AreaListAdapter adapter;
    }

    private ScrollViewPager pager;

    private AreaSelectContract.AreaSelectPresenter presenter;

    /**
     * Instances come from create, which also runs onCreateView.
     */
    private AreaSelectPanel(View initRootView) {
        super(initRootView);
    }

    @Override
    protected void initView() {
        pager = (ScrollViewPager)(getRootView());
    }

    @Override
    protected void initData() {
        pager.setOverlapWeight(10);
        // With swiping off, level changes come from this class's calls to enterPage,
        // setCurrentItem and the page removals.
        pager.setSlideEnable(false);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {

    }

    private AutoListView getListView(int areaLevel) {
        if(areaLevel >=0 && areaLevel < pages.size()) {
            return pages.get(areaLevel).listView;
        }
        return null;
    }

    public static AreaSelectPanel create(View initRootView) {
        AreaSelectPanel areaSelectPanel = new AreaSelectPanel(initRootView);
        areaSelectPanel.onCreateView();
        return areaSelectPanel;
    }

    public void bindPresenter(AreaSelectContract.AreaSelectPresenter presenter) {
        this.presenter = presenter;
    }

    // Don't remove BACK(Level n-1) page
    private void removePagesFrom(int from, int to) {
        // Removes indices to down to from+1 and keeps from itself; nothing happens when to is past
        // the end. Example: from 1, to 3 removes indices 3 and 2.
        if (from > to) {
            return;
        }
        if(from >=0 && to < pages.size()) {
            for (int i = to; i > from; i--) {
                pages.remove(i);
            }
        }
    }

    private void addPage(AutoListView autoListView, AreaListAdapter adapter) {
        PageHolder pageHolder = new PageHolder();
        pageHolder.listView = autoListView;
        pageHolder.adapter = adapter;
        pages.add(pageHolder);
    }

    private AreaListAdapter getPageAdapter(int position) {
        if(position >= 0 && position < pages.size()) {
            return pages.get(position).adapter;
        }
        return null;
    }

    /**
     * Marks, highlighted, the recorded row on each page from level 0 up to level; iteration
     * follows the HashMap's key order and stops at the first key above level.
     */
    private void reapplySelections(int level) {
        selectedByLevel.clear();
        for(Integer key : selectedItems.keySet()) {
            selectedByLevel.put(key, selectedItems.get(key));
        }
        for(Integer pos : selectedByLevel.keySet()) {
            if(pos <= level) {
                AreaListAdapter adapter = getPageAdapter(pos);
                IArea newSelectedArea = selectedByLevel.get(pos);
                if(adapter != null && newSelectedArea != null) {
                    adapter.setSelectedArea(newSelectedArea, true);
                }
            } else {
                return;
            }
        }
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Remove the pages after @param areaLevel and add the next level page of @param area
     * @param areaLevel AreaLevel of Page
     * @param area The IArea of current Page
     */
    @Override
    public void showPage(int areaLevel, IArea area) {
        // Add selected
        AreaListAdapter adapter = getPageAdapter(areaLevel);
        // The tapped area is marked on its own page without highlight, so getSelectedPosition can
        // find it on the next tap.
        if(adapter != null) {
            adapter.setSelectedArea(area, false);
        }

        View pagerItem=View.inflate(getContext(), R.layout.os_hcm_area_page_layout,null);
        LinearLayout backLayout=((LinearLayout)pagerItem.findViewById(R.id.area_page_back_layout));
        TextView parentName=((TextView)pagerItem.findViewById(R.id.area_page_parent_name_text));
        View fillingLayout=pagerItem.findViewById(R.id.area_page_filling_layout);
        AutoListView autoLoadListView=((AutoListView)pagerItem.findViewById(R.id.area_list));
        ViewGroup.MarginLayoutParams params=new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT
        );

        if(areaLevel >= 0 && areaLevel < pager.getChildCount() - 1) {// 层级在已有页
            removePagesFrom(areaLevel,pager.getChildCount() - 1);
            // 移除页面,即删除下级页面
            pager.removePages(areaLevel + 1,(pager.getChildCount() - 1) -areaLevel);
        }

        // The new page's level is read back from the pager after adding, and its back, click and
        // load-more listeners capture it.
        pager.addPage(pagerItem,params);
        int currentPager=pager.getCurrentLevel();
        backLayout.setOnClickListener(new BackClickListener(currentPager));
        parentName.setText(area.getName());
        // A new list copies the area's children with "All" at index 0, leaving the area's own list
        // unchanged.
        List<IArea> mTestList=new ArrayList<>();
        mTestList.clear();
        mTestList.addAll(area.getChildren());

        final AllAreaItem allAreaItem=new AllAreaItem(getString(R.string.os_hcm_All));
        mTestList.add(0,allAreaItem);
        AreaListAdapter mTestAdapter=new AreaListAdapter(getContext(),mTestList);
        autoLoadListView.setAdapter(mTestAdapter);
        // The root page has no parent to go back to, so its back bar and filler are hidden and
        // "All" starts out marked.
        if(areaLevel == -1) {
            backLayout.setVisibility(View.GONE);
            fillingLayout.setVisibility(View.GONE);
            mTestAdapter.setSelectedArea(allAreaItem, true);
        }
        autoLoadListView.setOnItemClickListener(new ItemClickListener(currentPager));
        autoLoadListView.setOnLoadListener(new LoadMoreListener(currentPager));
        autoLoadListView.setHasMore(area.hasMore());

        addPage(autoLoadListView,mTestAdapter);
        // A panel hidden by collapseTo or hide reappears whenever a new page is shown.
        if(getVisibility() == View.GONE){
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetLevel(IArea area, int areaLevel) {
        // A negative level clears every page and asks the presenter for the root, which
        // loadFirstPage(-1, null) builds from the presenter's current area.
        if(areaLevel < 0) {
            if(pages.size() > 0) {
                pages.clear();
                pager.removeAllPages();
            }
            presenter.loadFirstPage(-1, null);
            return;
        }
        setVisibility(View.VISIBLE);

        // Moving down discards deeper pages and resets the kept page's mark: nothing is marked
        // when area has children, otherwise area itself is. Moving up only switches the pager to
        // an existing page; an equal level changes nothing.
        int currentLevel = pager.getCurrentLevel();
        // 只要值不同就删除到指定的level并更新状态.
        if(areaLevel < currentLevel) {
            removePagesFrom(areaLevel,currentLevel);
            pager.removePages(areaLevel + 1,currentLevel - areaLevel);
            AreaListAdapter adapter = getPageAdapter(areaLevel);
            if(adapter != null) {
                boolean noData = (area.getChildren().size() != 0);
                if (noData) {
                    adapter.setSelectedArea(null, true);
                } else {
                    adapter.setSelectedArea(area, true);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (areaLevel > currentLevel) {
            pager.setCurrentItem(areaLevel);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.bindPresenter((AreaSelectContract.AreaSelectPresenter) presenter);
    }

    @Override
    public int getCurrentLevel() {
        // -1 until initView has set pager.
        if(null != pager) {
            return pager.getCurrentLevel();
        }
        return -1;
    }

    @Override
    public void collapseTo(int areaLevel, IArea area) {
        AreaListAdapter adapter = getPageAdapter(areaLevel);
        if(adapter != null) {
            adapter.setSelectedArea(area, true);
        }
        reapplySelections(areaLevel);
        if(areaLevel >= 0 && areaLevel < pager.getChildCount() - 1) {// 层级在已有页
            removePagesFrom(areaLevel,pager.getChildCount() - 1);
            // 移除页面,即删除下级页面
            pager.removePages(areaLevel + 1,(pager.getChildCount() - 1) -areaLevel);
        }

        setVisibility(View.GONE);
    }

    @Override
    public void refreshPage(int areaLevel, IArea area) {
        // Rebuilds the whole list from area's children, not just the newly loaded rows; a level
        // without a page is ignored.
        boolean hasMore = area.hasMore();
        AutoListView listView = getListView(areaLevel);
        if(listView == null) {
            return;
        }
        listView.onRefreshComplete();
        listView.setHasMore(hasMore);
        AreaListAdapter adapter = getPageAdapter(areaLevel);
        List<IArea> areas = new ArrayList<>();
        if(adapter != null) {
            areas.addAll(area.getChildren());
            areas.add(0, new AllAreaItem(getString(R.string.os_hcm_All)));
            adapter.setAreas(areas);
        }
    }

    @Override
    public void appendPage(int areaLevel, IArea area) {
        AutoListView listView = getListView(areaLevel);
        if(listView == null) {
            return;
        }
        // Ends the load-more state, then rebuilds the list as refreshPage does but leaves hasMore
        // unchanged.
        listView.onLoadComplete();
        AreaListAdapter adapter = getPageAdapter(areaLevel);
        if(adapter != null) {
            List<IArea> areas = new ArrayList<>();
            areas.addAll(area.getChildren());
            areas.add(0, new AllAreaItem(getString(R.string.os_hcm_All)));
            adapter.setAreas(areas);
        }
    }

    /**
     * Each page has its own listener bound to the pager level read when that page was added.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        private int currentPage=-1;

        ItemClickListener(int currentPageOfClient){
            currentPage=currentPageOfClient;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            final IArea selectArea=(IArea) adapterView.getAdapter().getItem(position);
            if(selectArea == null) {
                return;
            }
            AreaListAdapter adapter = getPageAdapter(currentPage);
            if(adapter == null) {
                return;
            }
            // A tap on the row that getSelectedPosition reports opens the next page instead of
            // loading again.
            if(adapter.getSelectedPosition() == position) {
                // 进入下级区域或打开设备列表
                pager.enterPage(currentPage);
            } else {
                // A tap on the top page restarts the record of choices.
                if(currentPage == 0) {
                    selectedItems.clear();
                }
                selectedItems.put(currentPage, selectArea);
                // "All" selects the page's parent: deeper pages go, the presenter commits the
                // level, and the recorded marks on lower levels are drawn again.
                if(selectArea instanceof AllAreaItem) {
                    adapter.setSelectedArea(selectArea, true);
                    if(currentPage >= 0 && currentPage < pager.getChildCount() - 1) {// 层级在已有页
                        removePagesFrom(currentPage,pager.getChildCount() - 1);
                        // 移除页面,即删除下级页面
                        pager.removePages(currentPage + 1,(pager.getChildCount() - 1) - currentPage);
                    }
                    presenter.selectItem(currentPage);
                    reapplySelections(currentPage);
                } else {
                    // Other rows are loaded, and the presenter's answer decides whether a child
                    // page opens or the panel collapses.
                    presenter.loadFirstPage(currentPage, selectArea);
                }
            }
        }
    }

    class LoadMoreListener implements AutoListView.OnLoadListener {
        private int currentPage=-1;

        LoadMoreListener(int currentPageOfClient){
            currentPage=currentPageOfClient;
        }

        @Override
        public void onLoadMore() {
            // The presenter fetches the next page for this level, and the result comes back
            // through refreshPage.
            presenter.loadChildren(currentPage);
        }
    }

    class BackClickListener implements View.OnClickListener {
        private int currentPage=-1;

        BackClickListener(int currentPageOfClient){
            currentPage=currentPageOfClient;
        }

        @Override
        public void onClick(View view) {
            // Moves to the page one level up without removing any pages.
            pager.setCurrentItem(currentPage-1);
        }
    }
}
