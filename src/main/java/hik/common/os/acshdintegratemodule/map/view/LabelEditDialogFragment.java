/*
 * Bottom dialog for entering or changing a label's name and content. newInstance stores the
 * add/edit flag and the starting texts in the arguments; initData reads them back and prefills the
 * inputs. Both buttons report through the EditLabelObservable singleton. Cancel sends the flag
 * with null name and content; OK sends the flag with the trimmed name and the raw content.
 * Touching outside does not close the dialog, so it closes only after a button has posted its
 * result.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.common.BottomDialogFragment;
import hik.common.os.acshdintegratemodule.map.business.observable.EditLabelObservable;
import hik.common.os.hikcentral.widget.HintToast;

/**
 * 添加标注；
 */
public class LabelEditDialogFragment extends BottomDialogFragment implements View.OnClickListener {

    /**
     * Argument key for the add/edit flag: true means adding a new label, false means editing an
     * existing one.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_NAME = "name";
    public static final String KEY_CONTENT = "content";

    private TextView mCancelTextView;
    private TextView mOkTextView;

    private EditText mLabelNameEditText;
    private EditText mLabelContentEditText;

    /**
     * Copied from the arguments in initData and sent back with every result, so listeners can tell
     * add from edit.
     */
    private boolean mIsAdd;

    public static LabelEditDialogFragment newInstance(boolean isAdd, String name, String content) {
        LabelEditDialogFragment dialogFragment = new LabelEditDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_TYPE, isAdd);
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_CONTENT, content);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected int getLayoutWidth() {
        float width = ScreenUtil.dp2px(getContext(), 520);
        float pageWidth = ScreenUtil.getScreenWidth() * 0.5f;
        // The returned width is half the screen width.
        return (int) pageWidth;
    }

    @Override
    protected int getLayoutHeight() {
        float height = ScreenUtil.dp2px(getContext(), 600);
        float pageHeight = (ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight()) * 0.75f;
        // Takes the smaller of 600dp and three quarters of the usable height. For example, at
        // density 2, 600dp is 1200px; a 1080px screen with a 48px status bar gives (1080 - 48) *
        // 0.75 = 774px, so 774 is used.
        return (int) (height > pageHeight ? pageHeight : height);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_map_dialog_label_edit;
    }

    @Override
    protected void initData() {
        super.initData();
        // Arguments are always set by newInstance; creating the fragment any other way leaves
        // getArguments null.
        Bundle bundle = getArguments();
        mIsAdd = bundle.getBoolean(KEY_TYPE);
        String name = bundle.getString(KEY_NAME);
        String content = bundle.getString(KEY_CONTENT);

        if (!ListUtil.isEmpty(name)) {
            mLabelNameEditText.setText(name);
            // Puts the cursor after the prefilled name so typing continues at the end.
            mLabelNameEditText.setSelection(name.length());
        }

        if (!ListUtil.isEmpty(content)) {
            mLabelContentEditText.setText(content);
        }

        // When editing, the keyboard is kept hidden on open; when adding, the window's default
        // keyboard behaviour applies.
        if (!mIsAdd) {
            Window window = getDialog().getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCancelTextView.setOnClickListener(this);
        mOkTextView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // Stops an outside tap from closing the dialog without sending a result through the
        // observable.
        getDialog().setCanceledOnTouchOutside(false);

        mCancelTextView = (TextView) getRootView().findViewById(R.id.label_edit_cancel_text);
        mOkTextView = (TextView) getRootView().findViewById(R.id.label_edit_ok_text);

        mLabelNameEditText = (EditText) getRootView().findViewById(R.id.label_edit_name_input);

        mLabelContentEditText = (EditText) getRootView().findViewById(R.id.label_edit_content_input);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.label_edit_cancel_text) {
            // A null name and content tell listeners the edit was cancelled.
            EditLabelObservable.getInstance().notifyEditLabel(mIsAdd, null, null);
        } else if (id == R.id.label_edit_ok_text) {
            String name = mLabelNameEditText.getText().toString().trim();
            // The name is trimmed before the check, so a name of only spaces counts as empty. The
            // dialog then stays open with a hint and sends nothing.
            if (ListUtil.isEmpty(name)) {
                HintToast.show(getActivity(), R.string.os_hcm_PleaseEnterNecessary, 0);
                return;
            }
            // Content is optional and sent untrimmed, possibly empty.
            String content = mLabelContentEditText.getText().toString();

            EditLabelObservable.getInstance().notifyEditLabel(mIsAdd, name, content);
        } else {
            // Unknown ids return before dismiss, so only the two buttons close the dialog.
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here in onCreate, before the dialog is built, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.os_hchd_style_custom_dialog);
    }
}
