/*
 * View layer for the e-map list: a two-column XRecyclerView backed by an EmapListAdapter. The
 * setup depends on order: initView finds the list and sets the grid, initData then creates and
 * attaches the adapter, and initListener then hooks the adapter's clicks. Each step uses what the
 * previous one created. A tapped map goes to the contract control through loadEmap. The control
 * pushes results back through updateEmapList.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.EmapListContract;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 电子地图列表页面；
 */
public class EmapListViewModule extends BaseView implements EmapListContract.IView {

    private XRecyclerView mRecyclerView;

    private EmapListAdapter mAdapter;

    private EmapListContract.IControl mControl;

    /**
     * The constructor is private, so instances only come from here, already set up by
     * onCreateView.
     */
    public static EmapListViewModule newInstance(View rootView) {
        EmapListViewModule viewModule = new EmapListViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    private EmapListViewModule(View rootView) {
        super(rootView);
    }

    @Override
    protected void initData() {
        mAdapter = new EmapListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh is turned off; the list changes only when updateEmapList is called.
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new EmapListAdapter.OnItemClickListener() {
            @Override
            public void onClick(Emap emap) {
                // mControl is assigned through setControl; a tap before that would reach a null
                // control.
                mControl.loadEmap(emap);
            }
        });
    }

    @Override
    protected void initView() {
        mRecyclerView = (XRecyclerView) findViewById(R.id.emap_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setControl(EmapListContract.IControl control) {
        this.mControl = control;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void updateEmapList(List<Emap> emapList, boolean hasMore) {
        mAdapter.setData(emapList);
        mRecyclerView.setHasMore(hasMore);
    }
}
