/*
 * Label detail screen: shows a label's name and content, and offers edit and delete actions. The
 * two actions go to the contract control as editLabel and deleteLabel. The control fills the
 * screen through updateLabelDetail, which also decides whether the actions are offered. initView
 * must find the views before initListener registers this class as their click handler.
 */
package hik.common.os.acshdintegratemodule.map.view;

import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.ILabel;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.map.contract.LabelDetailContract;

/**
 * 自定义标注详情页面；
 */
public class LabelDetailViewModule extends BaseView implements View.OnClickListener, LabelDetailContract.IView {

    private TextView mTitleTextView;

    private TextView mContentTextView;

    private TextView mEditTextView;
    private TextView mDeleteTextView;

    /**
     * Assigned through setControl; the edit and delete taps call it without a null check.
     */
    private LabelDetailContract.IControl mControl;

    public static LabelDetailViewModule newInstance(View rootView) {
        LabelDetailViewModule viewModule = new LabelDetailViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    private LabelDetailViewModule(View rootView) {
        super(rootView);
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
    protected void initView() {
        mTitleTextView = (TextView) findViewById(R.id.label_detail_title_text);

        mContentTextView = (TextView) findViewById(R.id.label_detail_content_text);

        mEditTextView = (TextView) findViewById(R.id.label_detail_edit_text);
        mDeleteTextView = (TextView) findViewById(R.id.label_detail_delete_text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the edit and delete texts are registered, so any other id does nothing.
        if (id == R.id.label_detail_edit_text) {
            mControl.editLabel();
        } else if (id == R.id.label_detail_delete_text) {
            mControl.deleteLabel();
        }
    }

    @Override
    public void setControl(LabelDetailContract.IControl control) {
        this.mControl = control;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void updateLabelDetail(ILabel info, boolean isRemoteSite) {
        mTitleTextView.setText(info.getName());
        mContentTextView.setText(info.getContent());

        // For a remote site both actions are hidden with GONE, so they take no space and cannot be
        // tapped; for a local site both are shown.
        mEditTextView.setVisibility(isRemoteSite ? View.GONE : View.VISIBLE);
        mDeleteTextView.setVisibility(isRemoteSite ? View.GONE : View.VISIBLE);
    }
}
