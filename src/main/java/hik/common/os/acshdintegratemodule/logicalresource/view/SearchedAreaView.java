/*
 * Shows area search results in a list that supports pull-to-refresh and load-more, with a
 * placeholder shown when there are no results. initView finds the list and the placeholder,
 * initData creates the adapter, and initListener wires refresh, load-more and item taps to the
 * DeviceSelectListener. Each of these steps uses fields set by the step before it. showDevices
 * swaps in a set of results and toggles the placeholder, and refresh ends both of the list's
 * loading indicators.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.logicalresource.contract.DeviceListContract.DeviceListView;
import hik.common.os.acshdintegratemodule.logicalresource.contract.DeviceListContract.DeviceSelectListener;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 逻辑路径搜索结果
 */
public class SearchedAreaView extends BaseView implements DeviceListView {

    private XRecyclerView listView;
    private LinearLayout emptyLayout;
    private SearchedAreaAdapter adapter;
    /**
     * Receives page requests and taps on items; it is set through setDeviceSelectListener, while
     * setPresenter ignores its argument.
     */
    private DeviceSelectListener presenter;

    private SearchedAreaView(View rootView) {
        super(rootView);
    }

    public static SearchedAreaView create(View rootView) {
        SearchedAreaView searchedAreaView = new SearchedAreaView(rootView);
        searchedAreaView.onCreateView();
        return searchedAreaView;
    }

    @Override
    public void refresh() {
        // Both indicators are ended because the view does not track whether the pending request
        // came from a pull-to-refresh or a load-more.
        listView.refreshComplete();
        listView.loadMoreComplete();
    }

    @Override
    public void setDeviceSelectListener(DeviceSelectListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDevices(List<IArea> deviceItems, boolean hasMorePages) {
        // hasMorePages decides whether load-more stays available; setItems clears the adapter
        // first, so when paging forward the caller must pass every item to show, not only the
        // newest page.
        listView.setHasMore(hasMorePages);
        adapter.setItems(deviceItems);
        // An empty list shows the placeholder; one or more items hide it.
        emptyLayout.setVisibility(deviceItems.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Creating the adapter here, after initView, ensures that listView already exists and that
        // initListener can later attach the item click listener.
        listView.setPullRefreshEnabled(true);
        adapter = new SearchedAreaAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // presenter must be set through setDeviceSelectListener before the user refreshes, scrolls or taps.
        // Refresh asks for the first page and load-more asks for the next.
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                presenter.onPageChanged(PAGE_SERIAL.PAGE_NEXT);
            }

            @Override
            public void onRefresh() {
                presenter.onPageChanged(PAGE_SERIAL.PAGE_FIRST);
            }
        });
        adapter.setOnItemClickListener(new SearchedAreaAdapter.ItemClickListener() {
            @Override
            public void onItemClick(IArea item) {
                presenter.onDeviceSelected(item);
            }
        });
    }

    @Override
    protected void initView() {
        // The casts rely on the layout declaring these ids as an XRecyclerView and a LinearLayout;
        // otherwise they throw ClassCastException.
        listView = (XRecyclerView) findViewById(R.id.searched_area_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(manager);
        emptyLayout = (LinearLayout) findViewById(R.id.logical_resource_empty_layout);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }
}
