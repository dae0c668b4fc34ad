/*
 * Text-entry view with a clearable field and an OK button. showText fills the field and puts the
 * cursor at its end, and OK hands the field's current text to the callback set through
 * setTextCallback. create builds the view and runs onCreateView.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.TextCallback;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.TextCallbackView;
import hik.common.os.hikcentral.widget.ClearEditText;

/**
 * 名称输入界面
 *
 */

public class NameInputView extends BaseView implements TextCallbackView {

	private ClearEditText editText;
	private TextView okButton;

	private TextCallback listener;

	public NameInputView(Context context, View root) {
		super(context, root);
	}

	public static NameInputView create(Context context, View root) {
		NameInputView view = new NameInputView(context, root);
		view.onCreateView();
		return view;
	}

	@Override
	public void setTextCallback(TextCallback listener) {
		this.listener = listener;
	}


	@Override
	public void showText(String text) {
		// Calls made before initView has found the field are dropped; text must not be null, since
		// its length is read.
		if (editText != null) {
			editText.setText(text);
			// Puts the cursor after the last character, e.g. "Lobby" places it at 5.
			editText.setSelection(text.length());
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a callback a tap does nothing; otherwise the text is sent as typed,
				// untrimmed and possibly empty.
				if (listener != null) {
					listener.onTextSelected(editText.getText().toString());
				}
			}
		});
	}

	@Override
	protected void initView() {
		editText = (ClearEditText) getRootView().findViewById(R.id.access_control_input_name_edit_text);
		okButton = (TextView) getRootView().findViewById(R.id.access_control_input_name_ok_button);
	}


}
