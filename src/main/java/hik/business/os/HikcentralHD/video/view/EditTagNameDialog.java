/*
 * Small dialog for editing a tag name. It opens with the given name, puts the cursor at its end
 * and brings up the soft keyboard after a short delay. OK hides the keyboard, trims the text,
 * publishes it through TagObservable and dismisses. Cancel only hides the keyboard and dismisses.
 * Clear empties the field and keeps the dialog open.
 */
package hik.business.os.HikcentralHD.video.view;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.video.business.observable.TagObservable;

public class EditTagNameDialog extends DialogFragment implements View.OnClickListener {


    private View cancelView;
    private View okView;
    private EditText nameEdit;
    private View clearView;

    public static EditTagNameDialog newInstance(String tagName) {
        Bundle bundle = new Bundle();
        bundle.putString("tag_name", tagName);
        EditTagNameDialog editTagNameDialog = new EditTagNameDialog();
        editTagNameDialog.setArguments(bundle);
        return editTagNameDialog;
    }


    private void initViews(View parent) {

        cancelView = parent.findViewById(R.id.edit_tag_cancel);
        okView = parent.findViewById(R.id.edit_tag_ok);
        nameEdit = parent.findViewById(R.id.edit_name);
        clearView = parent.findViewById(R.id.clear_edit);
        clearView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        // Focus and the keyboard are requested 400 ms after setup rather than at once; the
        // Runnable runs later on the UI thread through the view's message queue.
        nameEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                nameEdit.setFocusable(true);
                nameEdit.setFocusableInTouchMode(true);
                nameEdit.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(nameEdit, 0);
            }
        }, 400);
    }


    @Override
    public void onClick(View view) {
        // The keyboard is hidden for both cancel and OK, before the dialog closes.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view == cancelView) {
            manager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        } else if (view == okView) {
            manager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            // Trimming turns "  Tag  " into "Tag"; an empty or all-space entry is still published,
            // as "".
            TagObservable.getInstance().notifyTagName(nameEdit.getText().toString().trim());
        } else {
            if (view == clearView) {
                nameEdit.setText("");
            }
            // Clear and any other view return here, so only cancel and OK reach dismiss.
            return;
        }
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because a root is given and no attach flag, inflate attaches the layout to the new
        // FrameLayout and returns that FrameLayout, which becomes the dialog content.
        View view = inflater.inflate(R.layout.os_hchd_edit_tagname_layout, new FrameLayout(getContext()));
        initViews(view);
        String tagName = getArguments().getString("tag_name");
        nameEdit.setText(tagName);
        // Puts the cursor after the last character, so typing appends to the existing name.
        nameEdit.setSelection(nameEdit.getText().toString().length());
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_addtag_bg));
        window.setWindowAnimations(R.style.os_hchd_anim_center_right_popup);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
