/*
 * Shows a pull-to-refresh, paged list of favorite resources and passes every user action to a
 * FavoriteLoginResourcePresenter. A refresh asks the presenter for the first page, and scrolling
 * to the end asks for the next page. The presenter answers by calling showResources with the whole
 * list to display, then loadFinished to stop the loading indicators. Edit mode and the set of
 * checked resources arrive with each list, and the adapter only draws them; a tap on a row goes
 * back to the presenter.
 */
package hik.business.os.HikcentralHD.view.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.view.presenter.FavoriteLoginResourcePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 收藏资源列表：名称列表，编辑模式显示勾选状态，无数据时显示空页面
 */
public class FavoriteResourceView extends BaseView {

    private XRecyclerView listView;
    private View emptyLayout;
    private final ResourceAdapter adapter = new ResourceAdapter();
    private FavoriteLoginResourcePresenter presenter;

    /**
     * Private, so instances come only from create, which also runs onCreateView before returning.
     */
    private FavoriteResourceView(View rootView) {
        super(rootView);
    }

    public static FavoriteResourceView create(View rootView) {
        FavoriteResourceView view = new FavoriteResourceView(rootView);
        view.onCreateView();
        return view;
    }

    /**
     * Must be set before the user can refresh, scroll to the end or tap a row, because those
     * listeners call the presenter without a null check.
     */
    public void setPresenter(FavoriteLoginResourcePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView() {
        listView = getRootView().findViewById(R.id.favorite_resource_list);
        emptyLayout = getRootView().findViewById(R.id.favorite_no_data_layout);
    }

    @Override
    protected void initData() {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setFootViewText("", getString(R.string.os_hcm_NoMoreItem));
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.loadData(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {
                presenter.loadData(PAGE_SERIAL.PAGE_NEXT);
            }
        });
    }

    /**
     * Ends both the refresh indicator and the load-more indicator, since the view does not record
     * which of the two started the request.
     */
    public void loadFinished() {
        listView.refreshComplete();
        listView.loadMoreComplete();
    }

    public void showResources(List<AlarmResource> resources, boolean hasMore, boolean editMode, Set<AlarmResource> checked) {
        // The list is copied, so later changes to the caller's list show only after the next call;
        // the checked set is kept by reference and read again on every bind.
        adapter.resources = new ArrayList<>(resources);
        adapter.editMode = editMode;
        adapter.checked = checked;
        adapter.notifyDataSetChanged();
        listView.setHasMore(hasMore);
        // An empty list shows the empty layout and hides the list, and a non-empty list does the
        // reverse.
        emptyLayout.setVisibility(resources.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(resources.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.Holder> {
        private List<AlarmResource> resources = new ArrayList<>();
        private boolean editMode;
        private Set<AlarmResource> checked;

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.os_hchd_item_favorite_resource, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final AlarmResource resource = resources.get(position);
            holder.name.setText(resource.getName());
            holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // A null set means nothing is checked. The icon is chosen even while it is hidden
            // outside edit mode, and membership follows the set's own equality of AlarmResource.
            holder.check.setImageResource(checked != null && checked.contains(resource)
                    ? R.mipmap.os_hchd_select2_s : R.mipmap.os_hchd_select2_dark_n);
            // Set again on every bind, so a recycled row reports the resource it now shows, held
            // by the final local.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onItemClick(resource);
                }
            });
        }

        @Override
        public int getItemCount() {
            return resources.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final ImageView check;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.favorite_item_name);
                check = itemView.findViewById(R.id.favorite_item_check);
            }
        }
    }
}
