/*
 * View half of the label detail dialog. It shows a label's name and content, and routes taps on
 * the edit and delete texts to the presenter's editLabel and deleteLabel. The presenter comes
 * through setPresenter, and updateLabelDetail fills the fields and decides whether edit and delete
 * are offered at all.
 */
package hik.business.os.HikcentralHD.map.view;

import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralHD.R;
import hik.business.os.HikcentralHD.map.contract.LabelDetailContract;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ILabel;

public class LabelDetailViewModule extends BaseView implements View.OnClickListener, LabelDetailContract.IView {

    private TextView mTitleTextView;
    private TextView mContentTextView;
    private TextView mEditTextView;
    private TextView mDeleteTextView;
    private LabelDetailContract.IControl mControl;

    private LabelDetailViewModule(View view) {
        super(view);
    }

    public static LabelDetailViewModule newInstance(View view) {
        LabelDetailViewModule module = new LabelDetailViewModule(view);
        // onCreateView runs before the module is returned, so its views are looked up and its
        // listeners attached.
        module.onCreateView();
        return module;
    }

    @Override
    protected void initView() {
        mTitleTextView = (TextView) findViewById(R.id.label_detail_title_text);
        mContentTextView = (TextView) findViewById(R.id.label_detail_content_text);
        mEditTextView = (TextView) findViewById(R.id.label_detail_edit_text);
        mDeleteTextView = (TextView) findViewById(R.id.label_detail_delete_text);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mEditTextView.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.label_detail_edit_text) {
            // Both actions use mControl, which stays null until setPresenter is called.
            mControl.editLabel();
        } else if (id == R.id.label_detail_delete_text) {
            mControl.deleteLabel();
        }
    }

    @Override
    public void setPresenter(LabelDetailContract.IControl presenter) {
        mControl = presenter;
    }

    @Override
    public void updateLabelDetail(ILabel label, boolean isSharedArea) {
        mTitleTextView.setText(label.getName());
        mContentTextView.setText(label.getContent());
        // For a shared area, edit and delete are removed from the layout (GONE). Otherwise both
        // are visible, so the two always change together.
        mEditTextView.setVisibility(isSharedArea ? View.GONE : View.VISIBLE);
        mDeleteTextView.setVisibility(isSharedArea ? View.GONE : View.VISIBLE);
    }
}
