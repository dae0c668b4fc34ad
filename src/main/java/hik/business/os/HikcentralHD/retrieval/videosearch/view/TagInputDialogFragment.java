/*
 * Right-side dialog for typing a tag name to search by. It prefills the field from the "type"
 * string argument and puts the cursor at the end. Tapping OK stores the text in the
 * TagSearchConfig singleton, hides the keyboard and dismisses. The keyboard is hidden again on
 * every dismissal, including those that do not come from the OK button.
 */
package hik.business.os.HikcentralHD.retrieval.videosearch.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.common.BaseRightDialogFragment;
import hik.business.os.HikcentralHD.retrieval.videosearch.filter.condition.TagSearchConfig;
import hik.business.os.HikcentralMobile.core.util.KeyboardUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.hikcentral.widget.ClearEditText;

/**
 * \ingroup video.view
 * \brief 标签输入框
 */

public class TagInputDialogFragment extends BaseRightDialogFragment {

    private TextView okText;
    private ClearEditText tagNameInput;

    @Override
    protected int getLayoutWidth() {
        return (int) (ScreenUtil.getScreenWidth() * 0.366F);
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_dialog_tag_input;
    }

    @Override
    protected void initData() {
        tagNameInput = (ClearEditText) getRootView().findViewById(R.id.tag_name_input);
        Bundle bundle = getArguments();
        // The prefilled name arrives under the key "type" and may be null.
        String tagName = bundle.getString("type");
        tagNameInput.setText(tagName);
        // The cursor goes after the last character; a null argument leaves it at 0. Example:
        // "gate" puts it at 4.
        tagNameInput.setSelection(tagName != null ? tagName.length() : 0);
        okText = (TextView) getRootView().findViewById(R.id.tag_input_ok_text);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored as typed, including an empty string, with no trimming or
                // checks.
                String tagName = tagNameInput.getText().toString();
                TagSearchConfig.getInstance().setTagName(tagName);
                KeyboardUtil.hideSoftInput(getActivity(), tagNameInput);
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers dismissals that do not pass through the OK handler.
        KeyboardUtil.hideSoftInput(getActivity(), tagNameInput);
    }
}
