/*
 * Shows the group picker as a full-screen popup anchored to the given view and returns the user's
 * choice through OnGroupsSelectedListener. The constructor inflates the content, then builds a
 * PersonGroupPresenter with the context, content view, this popup and the current selection list.
 * Tapping the background view dismisses the popup, and deliverGroups forwards a list to the
 * registered listener.
 */
package hik.common.os.acshdintegratemodule.me.addperson.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroup;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.me.addperson.contract.PersonListContract.PersonListView;
import hik.common.os.acshdintegratemodule.me.addperson.presenter.PersonGroupPresenter;

import java.util.List;

public class GroupSelectPopup extends PopupWindow implements PopupWindow.OnDismissListener {
    private View rootView;
    private View anchorView;
    private Context context;
    private List<FacialMatchGroup> groups;
    private PersonListView presenter;

    public interface OnGroupsSelectedListener {
        void onGroupsSelected(List<FacialMatchGroup> selected);
    }

    private OnGroupsSelectedListener listener;

    public GroupSelectPopup(Context context, View anchorView, List<FacialMatchGroup> groups) {
        super();
        this.context = context;
        this.anchorView = anchorView;
        this.groups = groups;
        // initView must run first because the presenter is built on the inflated rootView.
        initView();
        initPresenter();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.os_hchd_acs_person_collect_group, null);
        rootView.findViewById(R.id.group_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable with outside touches enabled lets a back press or a tap outside the
        // content close the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x55000000));
        setOutsideTouchable(true);
        setOnDismissListener(this);
    }

    private void initPresenter() {
        presenter = new PersonGroupPresenter(context, rootView, this, groups);
    }

    public void show() {
        showAtLocation(anchorView, Gravity.RIGHT, 0, 0);
    }

    @Override
    public void onDismiss() {

    }

    public void setOnGroupsSelectedListener(OnGroupsSelectedListener listener) {
        this.listener = listener;
    }

    public void deliverGroups(List<FacialMatchGroup> groups) {
        // setOnGroupsSelectedListener must have been called before this; AddPersonView registers
        // it right after show.
        listener.onGroupsSelected(groups);
    }
}
