/*
 * Shows maps in a two-column XRecyclerView grid with pull-to-refresh turned off and hands a tapped
 * map to the presenter's loadEmap. The presenter fills the grid through updateEmapList, which also
 * tells the list whether more items can still be loaded.
 */
package hik.business.os.HikcentralHD.map.view;

import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.EmapListContract;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Emap;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

public class EmapListViewModule extends BaseView implements EmapListContract.IView {

	private XRecyclerView mRecyclerView;
	private EmapListAdapter mAdapter;

	private EmapListContract.IControl mControl;

	private EmapListViewModule(View rootView) {
		super(rootView);
	}

	public static EmapListViewModule newInstance(View rootView) {
		EmapListViewModule viewModule = new EmapListViewModule(rootView);
		viewModule.onCreateView();
		return viewModule;
	}

	@Override
	protected void initData() {
		mAdapter = new EmapListAdapter(getContext());
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setPullRefreshEnabled(false);
	}

	@Override
	protected void initListener() {
		// Uses the adapter created in initData, so initData must run before this.
		mAdapter.setOnItemClickListener(new EmapListAdapter.OnItemClickListener() {

			@Override
			public void onClick(Emap emap) {
				// Needs setPresenter to have been called before the first tap.
				mControl.loadEmap(emap);
			}
		});
	}

	@Override
	protected void initView() {
		mRecyclerView = (XRecyclerView) findViewById(R.id.emap_list);
		// Two columns, which matches the cell width EmapListAdapter computes.
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
		mRecyclerView.setLayoutManager(layoutManager);
	}

	@Override
	public void setPresenter(EmapListContract.IControl control) {
		mControl = control;
	}

	@Override
	public void updateEmapList(List<Emap> emapList, boolean hasMore) {
		mAdapter.setData(emapList);
		// Tells the list whether to offer loading of further items.
		mRecyclerView.setHasMore(hasMore);
	}
}
