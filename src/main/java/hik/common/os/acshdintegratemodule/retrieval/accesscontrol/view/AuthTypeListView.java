/*
 * Shows every authentication type in a list, one row each, through an AccessControlGeneralAdapter
 * in authentication mode. Tapping a row selects it in the adapter and reports the adapter's
 * selected items to the callback. setAuthType selects a row from outside by looking the type up in
 * the same list. create builds the view and runs onCreateView.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.AuthTypeListCallback;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.AuthTypeView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * 认证方式ListView展示界面
 */

public class AuthTypeListView extends BaseView implements AuthTypeView {

	private ListView listView;

	/**
	 * Filled in initData with every AUTH_TYPE in declaration order, so list indices and row
	 * positions match.
	 */
	private List<AUTH_TYPE> authTypes = new ArrayList<>();

	private AccessControlGeneralAdapter adapter;

	private AuthTypeListCallback listener;

	public AuthTypeListView(Context context, View root) {
		super(context, root);
	}

	public static AuthTypeListView create(Context context, View root) {
		AuthTypeListView view = new AuthTypeListView(context, root);
		view.onCreateView();
		return view;
	}

	@Override
	public void setAuthType(AUTH_TYPE type) {
		// EnumSet.allOf iterates in declaration order, so the index equals the type's ordinal. A
		// null or absent type, or any call before initData fills the list, gives -1 and leaves the
		// selection unchanged.
		int index = authTypes.indexOf(type);
		if (index >= 0 && adapter != null) {
			adapter.setSelectedPosition(index);
		}
	}

	@Override
	public void setAuthTypeCallback(AuthTypeListCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void initData() {
		EnumSet<AUTH_TYPE> set = EnumSet.allOf(AUTH_TYPE.class);
		for (AUTH_TYPE t : set) {
			authTypes.add(t);
		}
		adapter = new AccessControlGeneralAdapter<AUTH_TYPE>(getContext(), authTypes);
		adapter.setType(AccessControlGeneralAdapter.GENERAL_TYPE.AUTHENTICATION);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection is updated before the callback, so getSelectedItems already
				// includes this tap. The callback receives the adapter's whole selected list, and
				// nothing is sent if that list is null.
				adapter.setSelectedPosition(position);
				if (listener != null && adapter.getSelectedItems() != null) {
					listener.onAuthTypesLoaded(adapter.getSelectedItems());
				}
			}
		});
	}

	@Override
	protected void initView() {
		listView = (ListView) getRootView().findViewById(R.id.authentication_list_view);
	}


}
