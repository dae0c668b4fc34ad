/*
 * Centered dialog for adding or editing a label's name and content. newInstance packs the mode and
 * the starting text into arguments, and initData reads them back into the two input fields. Both
 * OK and Cancel report the outcome through the EditLabelObservable singleton and then dismiss.
 * Cancel reports a null name and content, and OK reports only when the trimmed name is not empty.
 */
package hik.business.os.HikcentralHD.map.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseCenterDialogFragment;
import hik.business.os.HikcentralHD.map.business.observable.EditLabelObservable;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.common.os.hikcentral.widget.HintToast;

public class LabelEditDialogFragment extends BaseCenterDialogFragment implements View.OnClickListener {
    /**
     * Argument key for the add-or-edit flag: true means add.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_NAME = "name";
    public static final String KEY_CONTENT = "content";
    private boolean mIsAdd;
    private TextView mCancelTextView;
    private TextView mOkTextView;
    private EditText mLabelNameEditText;
    private EditText mLabelContentEditText;

    public static LabelEditDialogFragment newInstance(boolean isAdd, final String labelName, final String labelContent) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_TYPE, isAdd);
        args.putString(KEY_NAME, labelName);
        args.putString(KEY_CONTENT, labelContent);
        LabelEditDialogFragment fragment = new LabelEditDialogFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int getLayoutHeight() {
        // The height is 600dp, capped at three quarters of the screen height minus the status bar.
        // For example, a 1600 px screen with a 50 px status bar gives a cap of 1162, so 600dp at
        // density 2 (1200 px) becomes 1162.
        int layoutHeight = ScreenUtil.dp2px(getContext(), 600);
        int maxHeight = (int) ((ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight()) * 0.75);
        return layoutHeight > maxHeight ? maxHeight : layoutHeight;
    }

    @Override
    protected int getLayoutWidth() {
        ScreenUtil.dp2px(getContext(), 520);
        // The width is always half the screen width; for example, a 2560 px wide screen gives
        // 1280.
        return (int) (ScreenUtil.getScreenWidth() * 0.5);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_map_dialog_label_edit;
    }

    @Override
    protected void initData() {
        super.initData();
        // This assumes the dialog was built through newInstance; with no arguments, getArguments
        // returns null.
        Bundle arguments = getArguments();
        mIsAdd = arguments.getBoolean(KEY_TYPE);
        String labelName = arguments.getString(KEY_NAME);
        String labelContent = arguments.getString(KEY_CONTENT);
        // The edit texts must already have been found by initView by this point. The cursor is put
        // at the end of the prefilled name.
        if (!ListUtil.isEmpty(labelName)) {
            mLabelNameEditText.setText(labelName);
            mLabelNameEditText.setSelection(labelName.length());
        }
        if (!ListUtil.isEmpty(labelContent)) {
            mLabelContentEditText.setText(labelContent);
        }
        if (!mIsAdd) {
            // When editing an existing label, the soft keyboard is kept hidden on open.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Touching outside does not close the dialog, so it closes only through OK or Cancel,
        // which always send a result first.
        getDialog().setCanceledOnTouchOutside(false);
        mCancelTextView = (TextView) getRootView().findViewById(R.id.label_edit_cancel_text);
        mOkTextView = (TextView) getRootView().findViewById(R.id.label_edit_ok_text);
        mLabelNameEditText = (EditText) getRootView().findViewById(R.id.label_edit_name_input);
        mLabelContentEditText = (EditText) getRootView().findViewById(R.id.label_edit_content_input);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCancelTextView.setOnClickListener(this);
        mOkTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.label_edit_cancel_text) {
            // Null name and content report a cancel while still passing the add-or-edit flag.
            EditLabelObservable.getInstance().notifyEditLabel(mIsAdd, null, null);
        } else {
            if (id != R.id.label_edit_ok_text) {
                // Clicks from any other view neither report nor dismiss.
                return;
            }
            // The name is trimmed, so a name of only spaces counts as empty. The content is passed
            // on untrimmed.
            String labelName = mLabelNameEditText.getText().toString().trim();
            if (ListUtil.isEmpty(labelName)) {
                HintToast.show(getActivity(), R.string.os_hcm_PleaseEnterNecessary,
                        0);
                // The dialog stays open so the user can enter a name.
                return;
            }
            String labelContent = mLabelContentEditText.getText().toString();
            EditLabelObservable.getInstance().notifyEditLabel(mIsAdd, labelName, labelContent);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so it takes effect.
        setStyle(STYLE_NO_TITLE, R.style.os_hchd_style_custom_dialog);
    }
}
