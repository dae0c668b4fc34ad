/*
 * Access-record search screen that binds its filter rows, search button, result list and empty
 * placeholder from a supplied root view, and serves as the view side of AccessControlPresenter.
 * Row and button clicks, pull-to-refresh, load-more and item taps are all forwarded to the
 * presenter given through setPresenter. The presenter drives the screen back through the contract
 * methods, which write into the row texts, the list adapter and the visibility of the list and
 * placeholder. Every forward is skipped while no presenter is set. Instances should come from
 * create, which calls onCreateView straight after construction, because the widget fields are
 * filled only by initView, initData and initListener.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.AccessControlPresenter;
import hik.common.os.acshdintegratemodule.retrieval.common.view.SearchResultGeneralAdapter;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Description: 门禁记录界面实现
 */
public class AccessControlView extends BaseView implements View.OnClickListener, hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.AccessControlView {

	private RelativeLayout doorNameLayout;
	private TextView doorNameText;

	private RelativeLayout personNameLayout;
	private TextView personNameText;

	private RelativeLayout certificateLayout;
	private TextView certificationResultText;

	private RelativeLayout authenticationLayout;
	private TextView authenticationTypeText;

	private RelativeLayout timeLayout;
	private TextView timeText;

	private TextView searchButton;

	private XRecyclerView recyclerView;

	private RelativeLayout noDataLayout;

	/**
	 * Receives every user action; null until setPresenter runs, and each handler checks it before
	 * use.
	 */
	private AccessControlPresenter listener;

	/**
	 * Created in initData, so the null checks in the contract methods cover calls that arrive
	 * before that.
	 */
	private SearchResultGeneralAdapter<AccessControlRecord> adapter;

	public AccessControlView(Context context, View root) {
		super(context, root);
	}

	/**
	 * The plain constructor leaves every widget field null; this factory runs onCreateView at once
	 * so they get filled.
	 */
	public static AccessControlView create(Context context, View root) {
		AccessControlView view = new AccessControlView(context, root);
		view.onCreateView();
		return view;
	}

	@Override
	public void clearRecords() {
		// Redraws the adapter's current items without changing them, and only while the list
		// rather than the no-data layout is showing.
		if (adapter != null && noDataLayout.getVisibility() != View.VISIBLE) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showPhoto(Bitmap bitmap, AccessControlRecord data) {
		if (adapter != null) {
			// The adapter matches the bitmap to the given record; calls before initData has
			// created the adapter do nothing.
			adapter.applyPersonBitmap(bitmap, data);
		}
	}

	@Override
	public void showAuthType(AUTH_TYPE type) {
		// A null type leaves the previous text in place.
		if (type != null) {
			authenticationTypeText.setText(type.getResId());
		}
	}

	@Override
	public void showCertificationResult(CERTIFICATION_RESULT result) {
		// Unlike showAuthType, there is no null guard here, so result must not be null.
		certificationResultText.setText(result.getResId());
	}

	@Override
	public void setPresenter(AccessControlPresenter presenter) {
		listener = presenter;
	}

	@Override
	public void showMessage(String message) {
		personNameText.setText(message);
	}

	@Override
	public void showRecords(List<AccessControlRecord> records) {
		if (adapter != null) {
			// Hands the whole list to the adapter; records that arrive before initData are
			// dropped.
			adapter.setItems(records);
		}
	}


	@Override
	public void setRefreshing(boolean refreshing) {
		if (refreshing) {
			doorNameText.setText(getContext().getResources().getString(R.string.os_hcm_Selected));
		} else {
			doorNameText.setText(getContext().getResources().getString(R.string.os_hcm_Unselected));
		}
	}

	@Override
	public void hideEmptyView() {
		// Ends both the pull-to-refresh and the load-more states on the list, whichever one is
		// active.
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();
	}

	@Override
	public void showError(String error) {
		timeText.setText(error);
	}

	@Override
	public void setLoadMoreEnabled(boolean is) {
		recyclerView.setHasMore(is);
	}

	@Override
	public void stopRefresh() {
		// Only shows a toast with the required-fields prompt; no list state is touched.
		showToast(getString(R.string.os_hcm_PleaseEnterNecessary));
	}


	@Override
	public void setCanRefresh(boolean can) {
		// True hides the list and shows the no-data layout, and false does the reverse. The two
		// are set together, so after any call exactly one of them is visible, and clearRecords
		// reads that state.
		if (can) {
			recyclerView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}
	}


	@Override
	protected void initData() {
		// A one-column grid, which lays out the results as a single vertical list.
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new SearchResultGeneralAdapter<AccessControlRecord>(getContext());
		// Puts the shared result adapter into access-control mode before it is attached to the
		// list.
		adapter.setSearchType(SearchResultGeneralAdapter.SEARCH_TYPE.ACCESS_CONTROL);
		recyclerView.setAdapter(adapter);

	}

	@Override
	protected void initListener() {
		// Each row, the search button and the no-data layout all route to onClick below.
		doorNameLayout.setOnClickListener(this);

		personNameLayout.setOnClickListener(this);

		certificateLayout.setOnClickListener(this);

		authenticationLayout.setOnClickListener(this);

		timeLayout.setOnClickListener(this);

		searchButton.setOnClickListener(this);

		noDataLayout.setOnClickListener(this);

		// Pull-to-refresh asks the presenter for the first page and load-more for the next page;
		// both are dropped while no presenter is set.
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onLoadMore() {
				if (listener != null) {
					listener.setPageSerial(PAGE_SERIAL.PAGE_NEXT);
				}
			}

			@Override
			public void onRefresh() {
				if (listener != null) {
					listener.setPageSerial(PAGE_SERIAL.PAGE_FIRST);
				}
			}
		});

		// The adapter is used here without a null check, so initData must have run before
		// initListener.
		adapter.setOnItemClickListener(new SearchResultGeneralAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				if (adapter == null || listener == null) {
					return;
				}
				// The record at the tapped position is passed on as the selected person.
				AccessControlRecord data = adapter.getItem(position);
				listener.selectPerson(data);
			}
		});
	}

	@Override
	protected void initView() {
		// Each lookup is cast to its widget type, so the layout must hold every id with a matching
		// view type; a missing id leaves the field null.
		doorNameLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_door_name_layout);
		doorNameText = (TextView) getRootView().findViewById(R.id.access_control_door_name);

		personNameLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_person_name_layout);
		personNameText = (TextView) getRootView().findViewById(R.id.access_control_person_name);

		certificateLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_certificate_layout);
		certificationResultText = (TextView) getRootView().findViewById(R.id.access_control_certification_result);

		authenticationLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_authentication_layout);
		authenticationTypeText = (TextView) getRootView().findViewById(R.id.access_control_authentication_type);

		timeLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_time_layout);
		timeText = (TextView) getRootView().findViewById(R.id.access_control_time);

		searchButton = (TextView) getRootView().findViewById(R.id.access_control_search_button);

		recyclerView = (XRecyclerView) getRootView().findViewById(R.id.access_control_recycler_view);

		noDataLayout = (RelativeLayout) getRootView().findViewById(R.id.access_control_no_data_layout);

	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive before setPresenter are ignored.
		if (listener == null) {
			return;
		}

		int id = v.getId();
		// Each row or button maps to one presenter call; an id not listed, such as the no-data
		// layout's, falls through with no action.
		if (id == R.id.access_control_door_name_layout) {
			listener.loadRecords();
		} else if (id == R.id.access_control_person_name_layout) {
			listener.search();
		} else if (id == R.id.access_control_certificate_layout) {
			listener.showFilter();
		} else if (id == R.id.access_control_authentication_layout) {
			listener.exportRecords();
		} else if (id == R.id.access_control_time_layout) {
			listener.loadMore();
		} else if (id == R.id.access_control_search_button) {
			listener.reset();
		}

	}

}
