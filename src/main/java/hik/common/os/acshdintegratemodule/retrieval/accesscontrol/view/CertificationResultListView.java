/*
 * Shows every certification result in a list, where the tapped row becomes the single reported
 * choice. initData fills the list from the enum and binds it to an AccessControlGeneralAdapter in
 * certification mode. A tap selects the row and hands the first selected item to the callback,
 * while showCertificationResult selects a row from outside. create builds the view and runs
 * onCreateView.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.CERTIFICATION_RESULT;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.CertificationResultCallback;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.CertificationResultView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class CertificationResultListView extends BaseView implements CertificationResultView {

	private ListView listView;

	private AccessControlGeneralAdapter adapter;

	/**
	 * Holds every CERTIFICATION_RESULT in declaration order once initData has run; ListView
	 * positions match the indices here.
	 */
	private List<CERTIFICATION_RESULT> certificationResults = new ArrayList<>();

	private CertificationResultCallback listener;

	public CertificationResultListView(Context context, View root) {
		super(context, root);
	}

	public static CertificationResultListView create(Context context, View root) {
		CertificationResultListView view = new CertificationResultListView(context, root);
		view.onCreateView();
		return view;
	}

	@Override
	public void showCertificationResult(CERTIFICATION_RESULT result) {
		// The index equals the result's ordinal because EnumSet.allOf iterates in declaration
		// order. A null result, or a call before initData, gives -1 and the selection is left
		// alone.
		int index = certificationResults.indexOf(result);
		if (index >= 0 && adapter != null) {
			adapter.setSelectedPosition(index);
		}
	}

	@Override
	public void setCertificationCallback(CertificationResultCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void initData() {
		EnumSet<CERTIFICATION_RESULT> set = EnumSet.allOf(CERTIFICATION_RESULT.class);
		// Cleared first, so a repeated initData does not append every value a second time.
		certificationResults.clear();
		for (CERTIFICATION_RESULT result : set) {
			certificationResults.add(result);
		}
		adapter = new AccessControlGeneralAdapter<CERTIFICATION_RESULT>(getContext(), certificationResults);
		adapter.setType(AccessControlGeneralAdapter.GENERAL_TYPE.CERTIFICATION);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setSelectedPosition(position);
				// Only the first selected item is reported, and the cast relies on the adapter
				// holding CERTIFICATION_RESULT values. An empty or null selection, or a missing
				// callback, sends nothing.
				if (listener != null && adapter.getSelectedItems() != null && adapter.getSelectedItems().size() > 0) {
					listener.onCertificationResult((CERTIFICATION_RESULT) adapter.getSelectedItems().get(0));
				}
			}
		});
	}

	@Override
	protected void initView() {
		listView = (ListView) getRootView().findViewById(R.id.certification_list_view);
	}

}
